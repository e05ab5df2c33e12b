/*
 * Moves an Object3D by linear interpolation between two translations over duration ms, optionally
 * eased by an Interpolator. At the end of each pass it reverses direction while repeats remain,
 * with -1 meaning endless. Once the repeats are used up it hides the object. Since visible starts
 * false, setVisible(true) is needed before draw does anything.
 */
package com.garriro.moto.data2;

import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class Object3DAnimation extends Widget {
	
	private Object3D object3D;
	private boolean visible;
	private Interpolator interpolator = null;
	private int id;
	private SimpleVector fromVector;
	private SimpleVector toVector;
	private int duration;
	private int repeats;
	private boolean forward;
	private int elapsed;

	public Object3DAnimation(World world, int id, Object3D object3D,
			SimpleVector from, SimpleVector to, int duration, int iterations) {
		this.object3D = object3D;
		// Places the object at the start translation before it is added to the world.
		this.object3D.translate(from);
		world.addObject(this.object3D);
		
		this.id = id;
		this.fromVector = from;
		this.toVector = to;
		this.duration = duration;
		this.repeats = iterations;
		this.forward = true;
		this.elapsed = 0;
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
		
		// Resets elapsed, so a later setVisible(true) begins a fresh pass from time zero.
		if (elapsed >= duration) {
			elapsed = 0;
			this.setVisible(false);
			return;
		} else {
			elapsed += delta;
		}
		
		float position = 0;
		if (this.interpolator != null) {
			position = this.interpolator.getInterpolation(
					(float)elapsed / (float)duration);
		} else {
			position = (float) elapsed / (float) duration;
		}
		
		if (this.elapsed >= duration) {
			// Reached end of track.
			if (this.repeats > 0 || this.repeats == -1) {
				if (this.repeats > 0)
					this.repeats -= 1;
				this.elapsed = 0;
				this.forward = !this.forward;
				// Flips direction and inverts position; combined with the inversion below, this
				// frame still draws at the end it just reached.
				position = 1 - position;
			}
		}
		
		if (!this.forward) {
			position = 1 - position;
		}
		
		// Example: from.x 0, to.x 10 and position 0.3 give 3.
		float currentX = fromVector.x + (position * (toVector.x - fromVector.x));
		float currentY = fromVector.y + (position * (toVector.y - fromVector.y));
		float currentZ = fromVector.z + (position * (toVector.z - fromVector.z));
		
		// Update object's position
		object3D.clearTranslation();
		// Because clearTranslation runs first, the vectors act as absolute translations rather
		// than adding up frame by frame.
		SimpleVector translate = 
				new SimpleVector(currentX, currentY, currentZ);
		object3D.translate(translate);
	}
	
	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
		this.object3D.setVisibility(visible);
	}
	
	public boolean isVisible() {
		return this.visible;
	}
	
	@Override
	public void setPressed(boolean pressed) {
		
	}
}
