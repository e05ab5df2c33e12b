/*
 * Moves an ImageSprite in two legs: from start to end over forwardDuration, then from end to
 * scratch over backDuration. It then hides the sprite and restores the points and the sprite's
 * original bounds, so setVisible(true) replays the run. The sprite keeps its size throughout, and
 * an optional Interpolator eases each leg.
 */
package com.garriro.moto.data2;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

public class PathAnimation extends Widget {

	private ImageSprite sprite = null;
	private boolean active;
	private Interpolator interpolator = null;
	private int id;
	private Rect rect;
	private Point startPoint;
	private Point endPoint;
	private Point previous;
	private Point scratch;
	private int forwardDuration;
	private int backDuration;
	private int currentDuration;
	private int elapsed;
	/**
	 * Set to 2 and only read, so the leg switches below depend on direction alone.
	 */
	private int phase;
	/**
	 * 1 while on the first leg, 2 while on the second.
	 */
	private int direction;

	public PathAnimation(AnimatedPanel panel, World world, int id,
			ImageSprite sprite, Point start, Point end, Point scratch,
			int forwardDuration, int backDuration) {
		this.sprite = sprite;
		panel.addChild(sprite);

		this.id = id;
		this.rect = sprite.getBounds();
		this.startPoint = start;
		this.endPoint = end;
		this.scratch = scratch;
		this.forwardDuration = forwardDuration;
		this.backDuration = backDuration;
		this.currentDuration = this.forwardDuration;
		// The sprite's starting bounds give both the size used while moving and the rectangle
		// restored after the run.
		this.rect = sprite.getBounds();
		this.elapsed = 0;
		this.phase = 2;
		this.direction = 1;
	}

	@Override
	public TouchResult onTouch(MotionEvent ev) {
		return null;
	}

	@Override
	public void setTransparency(int transparency, int transparencyMode) {
		
	}

	@Override
	public void setVisibleFor(int id_In, boolean vis) {
		if (id_In == id) {
			setVisible(vis);
		}
	}
	
	public void setInterpolator(Interpolator value) {
		this.interpolator = value;
	}

	@Override
	public void draw(FrameBuffer fb, int delta) {
		if (!isVisible()) {
			return;
		}

		// The end of a leg is checked before elapsed advances.
		if (elapsed >= currentDuration) {
			if (this.phase == 2 && this.direction == 1) {
				this.direction = 2;
				currentDuration = backDuration;
				elapsed = 0;
				// Rotates the points A, B, C into previous A, start B, end C.
				previous = startPoint;
				startPoint = endPoint;
				endPoint = scratch;
			} else {
				this.setVisible(false);
				elapsed = 0;
				if (this.phase == 2 && this.direction == 2) {
					this.direction = 1;
					currentDuration = forwardDuration;
					// Undoes the rotation, bringing back start A, end B and scratch C.
					scratch = endPoint;
					endPoint = startPoint;
					startPoint = previous;
					sprite.setBounds(rect);
				}
				return;
			}
		}
		
		elapsed += delta;

		float position = 0;
		if (this.interpolator != null) {
			position = this.interpolator.getInterpolation((float) elapsed / (float)currentDuration);
		} else {
			position = (float) elapsed / (float) currentDuration;
		}
		
		Point tmp = new Point(0, 0);
		// Example: start (0,0), end (100,0) and position 0.5 give x 50.
		tmp.x = (int)((endPoint.x - startPoint.x) * position);
		tmp.y = (int)((endPoint.y - startPoint.y) * position);
		tmp = new Point(tmp.x + startPoint.x, tmp.y + startPoint.y);
		Rect temp = new Rect(tmp.x, tmp.y, tmp.x + rect.right - rect.left,
				tmp.y + rect.bottom - rect.top);
		sprite.setBounds(temp);
	}

	@Override
	public void setVisible(boolean visible) {
		// active starts false, so nothing moves until this is called with true.
		this.active = visible;
		sprite.setVisible(visible);
	}
	
	public boolean isVisible() {
		return this.active;
	}

	@Override
	public void setPressed(boolean pressed) {
		
	}
}
