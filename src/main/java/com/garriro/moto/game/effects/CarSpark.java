/*
 * Draws a flickering spark quad beside a TrackMover's model. update either hides it or places it
 * again every frame from the mover's heading, side and right axes, copies the model's rotation and
 * tilts it 15 degrees toward the side it sits on. The owner must call setState or turnOff, and
 * update needs a mover whose model is non-null.
 */
package com.garriro.moto.game.effects;

import android.content.Context;

import com.garriro.moto.track.ModelLoader;
import com.garriro.moto.track.ObjectGenerator;
import com.garriro.moto.track.TrackMover;
import com.hzlh.blmthd.R;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class CarSpark {
	public static int STATE_OFF = -1;
	public static int STATE_ON = 1;
	public static int STATE_BOOST = 2;
	/**
	 * Defaults to 0, which matches no constant, so the spark stays hidden until set to STATE_ON;
	 * STATE_BOOST also hides it.
	 */
	private int state;
	private Object3D spark;

	public CarSpark(Context context, World world) {
		spark = ObjectGenerator.createQuad(0.6f, 2.5f);
		ModelLoader.loadTexture(context, R.drawable.car_spark,
				"car_spark", true, true);
		spark.setTexture("car_spark");
		spark.setCulling(false);
		spark.setTransparency(15);
		world.addObject(spark);
	}
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void update(TrackMover tMover) {
		if (getState() != STATE_ON) {
			if (spark != null)
				spark.setVisibility(false);
			return;
		} else {
			Object3D owner = tMover.getModel();
			if (spark != null)
				spark.setVisibility(true);
			
			spark.setRotationPivot(owner.getRotationPivot());
			spark.setCenter(owner.getCenter());
			spark.clearTranslation();
			
			SimpleVector translation, behind, jitter;
			behind = new SimpleVector(tMover.getHeading());
			// Random factor in (-2, -1]: each frame the spark lands one to two units back along
			// the heading, which makes it flicker.
			behind.scalarMul(-1.f - (float)(Math.random() * 1f));
			jitter = new SimpleVector(tMover.getSideAxis());
			jitter.scalarMul((float) (Math.random() * 0.4f));
			
			
			float angle = 0.2617994f; // 15 degrees
			float steer = tMover.getLateralOffset();
			translation = new SimpleVector(tMover.getRight());
			// A positive lateral offset puts the spark on the right and tilts it -15 degrees; with
			// length 4 that is 2.4 units right, otherwise 2.4 units left with +15 degrees.
			if (steer > 0) {
				angle *= -1f;
				translation.scalarMul(tMover.getLength() / 2.0f + 0.4f);
			} else {
				translation.scalarMul(-tMover.getLength() / 2.0f - 0.4f);
			}
			spark.translate(owner.getTranslation().calcAdd(behind)
					.calcAdd(translation).calcAdd(jitter));
			

			// synch rotation
			Matrix rotation = new Matrix(owner.getRotationMatrix());
			spark.clearRotation();
			spark.setRotationMatrix(rotation);			
			

			spark.rotateY(angle); // steering
			
		}
	}
	
	public void turnOff() {
		state = STATE_OFF;
		spark.setVisibility(false);
	}
	
}
