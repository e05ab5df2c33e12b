/*
 * Groups Widget children under an optional background blit and runs a timed scale animation for
 * them. Each draw call advances the animation clock by the frame delta, recomputes translation and
 * scale in update, hands them to Widget through a static call, and then draws every child. Touch
 * events go to the children in list order, and the first non-null result is passed to the
 * listener. setTexture must run before startScale because the scale centre comes from bounds.
 */
package com.garriro.moto.data2;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.garriro.moto.base.Logger2;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.World;

import java.util.ArrayList;
import java.util.List;

public class AnimatedPanel {
	private static Logger2 LOG = Logger2.getLogger(AnimatedPanel.class);

	/**
	 * Raw list holding Widget instances; every loop casts its elements to Widget.
	 */
	List children = new ArrayList();
	private Texture texture;
	private boolean hasTexture;

	int width, height;
	Rect bounds;

	/*
	 * Animation tracks
	 */
	private AnimType animType = AnimType.ANI_NONE;
	private Interpolator interpolator = null;
	private int totalTime;

	private Point translation = new Point(0, 0);
	private Point targetOffset;

	private float scale = 1.0f, scaleTarget;
	/**
	 * remaining counts down by draw's delta; step is totalTime split into frameCount slices, so
	 * elapsed is the index of the slice reached.
	 */
	private int remaining, step, elapsed, frameCount;

	private int repeats;
	private boolean forward;

	TouchFilter listener;

	public AnimatedPanel(World world, int width, int height, TouchFilter listener) {
		this.width = width;
		this.height = height;
		this.listener = listener;
	}

	private void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	/**
	 * With startScale(1000, 0, 0.5f), totalTime is 500 and step 100; after deltas totalling 260,
	 * remaining is 240 and elapsed is 2, while the interpolated branch uses the fraction 260/500 =
	 * 0.52. On the way back the value is mirrored, so scale returns toward 1.
	 */
	private void update() {
		elapsed = (totalTime - remaining) / step;

		if (interpolator == null) {
			float alpha = (float)elapsed / (float)frameCount;
			if (!forward) alpha = 1.0f - alpha;

			if (animType == AnimType.ANI_TRANSLATION) {
				translation.x = (int)(targetOffset.x * alpha);
				translation.y = (int)(targetOffset.y * alpha);
			} else if (animType == AnimType.ANI_SCALE) {
				translation = targetOffset;
				// Scale runs linearly from 1 at alpha 0 to scaleTarget at alpha 1; a target of 0.5
				// with alpha 0.4 gives 0.8.
				scale = 1.0f - alpha * (1.0f - scaleTarget);
			}
		} else {
			float i = (float)(totalTime - remaining) / (float)(totalTime);
			float dt = interpolator.getInterpolation(i);

			if (!forward) dt = 1f - dt;

			if (animType == AnimType.ANI_TRANSLATION) {
				translation.x = (int)(targetOffset.x * dt);
				translation.y = (int)(targetOffset.y * dt);
			} else if (animType == AnimType.ANI_SCALE) {
				translation = targetOffset;
				scale = 1.0f - dt * (1.0f - scaleTarget);
			}
		}

		// At the last slice a forward run turns around and restarts the clock; a finished backward
		// run starts another cycle while repeats remain, otherwise remaining keeps falling and
		// draw ends the animation.
		if (elapsed >= frameCount) {
			if (forward) {
				forward = false;
				remaining = totalTime;
			} else if (repeats > 0) {
				repeats--;
				forward = true;
				remaining = totalTime;
			}
		}
	}

	/**
	 * Returns the listener's verdict on the first child that gives a non-null TouchResult and
	 * stops there; with no listener every child still sees the event and the result stays false.
	 */
	public Boolean onTouch(MotionEvent event) {
		boolean result = false;
		for (Object o : children) {
			Widget w = (Widget)o;
			TouchResult tr = w.onTouch(event);

			if (listener != null && tr != null) {
				result = listener.accept(tr);
				break;
			}
		}

		// Releasing clears the pressed state on every child, including those after the child that
		// handled the event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (Object w : children) {
				((Widget)w).setPressed(false);
			}
		}

		return result;
	}

	/**
	 * Only the mode is reset, so translation and scale keep their last values.
	 */
	public void clearEffects() {
		animType = AnimType.ANI_NONE;
	}

	/**
	 * bounds must already be set by setTexture, and time must be at least 10 so that step is
	 * positive, since update divides by it.
	 */
	public void startScale(int time, int repeats, float target) {
		animType = AnimType.ANI_SCALE;

		targetOffset = new Point(0, 0);

		targetOffset.x = (bounds.right - bounds.left) / 2;
		targetOffset.y = (bounds.bottom - bounds.top) / 2;

		// Half the time goes to the forward run and half to the way back.
		totalTime = time / 2;

		step = totalTime / 5;

		this.repeats = repeats;

		// Clamps the target to 0.5..1.5, so 2.0 becomes 1.5 and 0.2 becomes 0.5.
		if (target < 0.5) {
			scaleTarget = 0.5f;
		} else if (target > 1.5) {
			scaleTarget = 1.5f;
		} else {
			scaleTarget = target;
		}

		frameCount = 5;

		remaining = totalTime;
		elapsed = 0;
		forward = true;

		setInterpolator(new DecelerateInterpolator(1.0f));
	}

	public void dispatchState(int key, Boolean visible) {
		for (Object o : children) {
			((Widget)o).setVisibleFor(key, visible);
		}
	}

	public void setTexture(Rect bounds, int format) {
		this.bounds = bounds;
		this.texture = new Texture(16, 16, format);
		hasTexture = true;
	}

	public void addChild(Widget widget) {
		children.add(widget);
		widget.setTransparency(width, height);
	}

	/**
	 * A negative delta skips the whole frame, children included.
	 */
	public void draw(FrameBuffer buffer, int delta) {
		if (delta < 0) return;
		if (hasTexture && texture != null) {
			buffer.blit(texture,
					0,
					0,
					bounds.left,
					bounds.top,
					bounds.right - bounds.left,
					bounds.bottom - bounds.top,
					true);
		}

		// The end check comes before the subtraction, so the frame that takes remaining to zero
		// still runs update and the next frame stops.
		if (animType != AnimType.ANI_NONE) {
			if (remaining <= 0) {
				animType = AnimType.ANI_NONE;
			} else {
				remaining -= delta;
				update();
			}
		}

		// The transform is set on Widget before any child draws, so all children of this panel get
		// the same values.
		Widget.setTransform(animType, translation, scale);

		for (Object o : children) {
			Widget w = (Widget)o;
			w.draw(buffer, delta);
		}
	}

	/**
	 * Toggles only the background blit; propagateVisible changes the children.
	 */
	public void setVisible(boolean visible) {
		hasTexture = visible;
	}

	public void propagateVisible(boolean visible) {
		for (Object o : children) {
			Widget w = (Widget)o;
			w.setVisible(visible);
		}
	}
}
