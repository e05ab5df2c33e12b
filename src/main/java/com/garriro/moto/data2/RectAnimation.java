/*
 * Moves a TextLine in a straight line from start to end over duration ms, optionally eased by an
 * Interpolator, keeping its original size. When the time is used up it hides the line and resets
 * elapsed, so setVisible(true) plays the move again. Since visible starts false, draw does nothing
 * until then.
 */
package com.garriro.moto.data2;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

public class RectAnimation extends Widget {

	private TextLine sprite = null;

	private boolean visible;
	private Interpolator interpolator = null;
	private int id;
	private Rect rect;
	private Point startPoint;
	private Point endPoint;
	private int duration;
	private int elapsed;
	
	public RectAnimation(AnimatedPanel panel, World world, int id,
			TextLine sprite, Point start, Point end, int duration) {
		this.sprite = sprite;
		panel.addChild(sprite);

		this.id = id;
		this.rect = sprite.getBounds();
		this.startPoint = start;
		this.endPoint = end;
		this.duration = duration;
	}

	@Override
	public TouchResult onTouch(MotionEvent ev) {
		return null;
	}

	@Override
	public void setVisibleFor(int id_In, boolean vis) {
		if (id_In == id) {
			setVisible(vis);
		}
	}

	@Override
	public void setTransparency(int transparency, int transparencyMode) {

	}

	public void setInterpolator(Interpolator value) {
		this.interpolator = value;
	}

	@Override
	public void draw(FrameBuffer fb, int delta) {
		if (!isVisible()) {
			return;
		}

		// Checked before advancing, so the final frame may be drawn at a position past 1.
		if (elapsed >= duration) {
			elapsed = 0;
			this.setVisible(false);
			return;
		}

		elapsed += delta;

		float position = 0;
		if (this.interpolator != null) {
			position = this.interpolator.getInterpolation((float) elapsed
					/ (float) duration);
		} else {
			position = (float) elapsed / (float) duration;
		}
		
		Point tmp = new Point(0, 0);
		// Example: start (0,0), end (40,80) and position 0.25 give (10,20).
		tmp.x = (int)((endPoint.x - startPoint.x) * position);
		tmp.y = (int)((endPoint.y - startPoint.y) * position);
		tmp = new Point(tmp.x + startPoint.x, tmp.y + startPoint.y);
		Rect temp = new Rect(tmp.x, tmp.y, tmp.x + rect.right - rect.left,
				tmp.y + rect.bottom - rect.top);
		sprite.setBounds(temp);
	}

	public void setTexture(String newTextue) {
		// Changes the TextLine's text; the position is unaffected.
		this.sprite.setText(newTextue);
	}
	
	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
		sprite.setVisible(visible);
	}

	public boolean isVisible() {
		return this.visible;
	}

	@Override
	public void setPressed(boolean pressed) {

	}
}
