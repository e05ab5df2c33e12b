/*
 * Draws a texture inside bounds as a strip that grows from one edge, its size set by progress as a
 * fraction of duration. draw rebuilds the blit rectangle from progress on every frame. When not
 * animating it shows the stored progress as is; while animating it adds the frame delta to
 * progress before drawing, and it shows the whole texture once progress reaches duration. Touch,
 * press and transparency calls do nothing here.
 */
package com.garriro.moto.data2;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

public class SlideSprite extends Widget {
	private boolean animating;
	private boolean visible = true;

	private Texture texture;
	private Direction direction;
	/**
	 * Both share draw's delta units; every size is scaled by progress/duration, so duration must
	 * be non-zero.
	 */
	private int progress, duration;

	/**
	 * Rectangle computed by the latest draw for the current progress, used only when not
	 * animating.
	 */
	BlitParams blit;

	Rect bounds;

	private int key;

	public SlideSprite(World world, int key, String textureName, Rect bounds, int duration, Direction direction) {
		this.key = key;
		texture = TextureManager.getInstance().getTexture(textureName);
		this.bounds = bounds;
		this.duration = duration;
		this.direction = direction;
	}

	/**
	 * Always null, so AnimatedPanel never hands this widget's touches to its listener.
	 */
	@Override
	public TouchResult onTouch(MotionEvent event) {
		return null;
	}

	/**
	 * progress keeps its current value, so the animation starts from wherever setProgress left it.
	 */
	public void startAnimation() {
		animating = true;
	}

	public void setProgress(int p) {
		progress = p;
	}

	@Override
	public void setTransparency(int left, int top) {
	}

	@Override
	public void setVisibleFor(int key, boolean visible) {
		if (key == this.key) setVisible(visible);
	}

	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	@Override
	public void draw(FrameBuffer buffer, int delta) {
		if (!visible) return;

		// UP example with texture height 64, bounds top 100 and bottom 300, duration 1000 and
		// progress 250: source rows 48 to 64 are drawn from y 300 - 250*200/1000 = 250 before
		// adjustY, so the strip grows upward from the bottom edge.
		switch (direction) {
			case UP:
				blit = new BlitParams(this,
						0,
						texture.getHeight() - (progress * texture.getHeight() / duration),
						adjustX(bounds.left),
						adjustY(bounds.bottom - (progress * (bounds.bottom - bounds.top) / duration)),
						texture.getWidth(),
						(progress * texture.getHeight() / duration),
						adjustX(bounds.right) - adjustX(bounds.left),
						progress * (adjustY(bounds.bottom) - adjustY(bounds.top)) / duration);
				break;
			// DOWN keeps the top edge fixed and grows the height; at progress 250 of 1000 it takes
			// the top quarter of the texture.
			case DOWN:
				blit = new BlitParams(this,
						0,
						0,
						adjustX(bounds.left),
						adjustY(bounds.top),
						texture.getWidth(),
						progress * texture.getHeight() / duration,
						adjustX(bounds.right) - adjustX(bounds.left),
						progress * (adjustY(bounds.bottom) - adjustY(bounds.top)) / duration);
				break;
			case LEFT:
				blit = new BlitParams(this,
						0,
						0,
						adjustX(bounds.left),
						adjustY(bounds.top),
						progress * texture.getWidth() / duration,
						texture.getHeight(),
						progress * (adjustX(bounds.right) - adjustX(bounds.left)) / duration,
						adjustY(bounds.bottom) - adjustY(bounds.top));
				break;
			// RIGHT takes the rightmost columns and places them against the right edge, so the
			// strip widens leftward; with width 64 and progress 250 of 1000 it uses columns 48 to
			// 64.
			case RIGHT:
				blit = new BlitParams(this,
						texture.getWidth() - progress * texture.getWidth() / duration,
						0,
						adjustX(bounds.right - (progress * (bounds.right - bounds.left) / duration)),
						adjustY(bounds.top),
						progress * texture.getWidth() / duration,
						texture.getHeight(),
						progress * (adjustX(bounds.right) - adjustX(bounds.left)) / duration,
						adjustY(bounds.bottom) - adjustY(bounds.top));
				break;
		}

		if (!animating) {
			buffer.blit(texture,
					blit.srcX,
					blit.srcY,
					blit.dstX,
					blit.dstY,
					blit.srcWidth,
					blit.srcHeight,
					blit.dstWidth,
					blit.dstHeight,
					255,
					false);
		} else if (progress >= duration) {
			// Once finished, the whole texture fills the adjusted bounds whatever the direction.
			buffer.blit(texture,
					0,
					0,
					adjustX(bounds.left),
					adjustY(bounds.top),
					texture.getWidth(),
					texture.getHeight(),
					adjustX(bounds.right) - adjustX(bounds.left),
					adjustY(bounds.bottom) - adjustY(bounds.top),
					255,
					false);
		} else {
			// progress is advanced before drawing, so this frame already shows the new size; these
			// blits repeat the formulas above with the updated value instead of reading blit.
			progress += delta;
			switch (direction) {
				case UP:
					buffer.blit(texture,
							0,
							texture.getHeight() - (progress * texture.getHeight() / duration),
							adjustX(bounds.left),
							adjustY(bounds.bottom - (progress * (bounds.bottom - bounds.top) / duration)),
							texture.getWidth(),
							(progress * texture.getHeight() / duration),
							adjustX(bounds.right) - adjustX(bounds.left),
							progress * (adjustY(bounds.bottom) - adjustY(bounds.top)) / duration,
							255,
							false);
					break;
				case DOWN:
					buffer.blit(texture,
							0,
							0,
							adjustX(bounds.left),
							adjustY(bounds.top),
							texture.getWidth(),
							progress * texture.getHeight() / duration,
							adjustX(bounds.right) - adjustX(bounds.left),
							progress * (adjustY(bounds.bottom) - adjustY(bounds.top)) / duration,
							255,
							false);
					break;
				case LEFT:
					buffer.blit(texture,
							0,
							0,
							adjustX(bounds.left),
							adjustY(bounds.top),
							progress * texture.getWidth() / duration,
							texture.getHeight(),
							progress * (adjustX(bounds.right) - adjustX(bounds.left)) / duration,
							adjustY(bounds.bottom) - adjustY(bounds.top),
							255,
							false);
					break;
				case RIGHT:
					buffer.blit(texture,
							texture.getWidth() - progress * texture.getWidth() / duration,
							0,
							adjustX(bounds.right - (progress * (bounds.right - bounds.left) / duration)),
							adjustY(bounds.top),
							progress * texture.getWidth() / duration,
							texture.getHeight(),
							progress * (adjustX(bounds.right) - adjustX(bounds.left)) / duration,
							adjustY(bounds.bottom) - adjustY(bounds.top),
							255,
							false);
					break;
			}
		}
	}

	/**
	 * A hidden sprite returns from draw before anything else, so progress does not advance while
	 * hidden.
	 */
	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}


	@Override
	public void setPressed(boolean pressed) {
	}

	public void stopAnimation() {
		animating = false;
	}

	/**
	 * True once progress reaches duration, whether it got there through setProgress or through
	 * animation.
	 */
	public boolean isFinished() {
		return progress >= duration;
	}
}
