/*
 * Animates two copies of the same magnet model, each with its own texture, around the player car
 * while enabled. update pulses their scale back and forth over a 500 ms cycle, spins the larger
 * one about Z, and combines each pose with the player's saved rotation. show and hide toggle
 * visibility and the enabled flag. update does nothing unless elapsed is positive and
 * player.currentSlope() is true, so in that case the magnets keep their last pose.
 */
package com.garriro.moto.game.effects;

import android.content.Context;

import com.garriro.moto.track.ModelLoader;
import com.garriro.moto.track.PlayerCar;
import com.hzlh.blmthd.R;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class GoldMagnet {
	private PlayerCar player;
	private int cycleLength = 500; // ms
	private int cycleTimer = cycleLength; // ms
	private float minScale = 1.00f;
	private float maxScale = 2.00f;
	/**
	 * scaleSpan multiplies the small magnet's 1..2 range, giving 2.4..4.8; bigScale multiplies the
	 * big magnet's 0.1..1.3 range, giving 0.47..6.11.
	 */
	private float scaleSpan = 2.40f;
	private float smallScale = 0.10f;
	private float mediumScale = 1.30f;
	private float bigScale = 4.70f;
	private boolean enabled, active; // active defines the direction of animation
	private Object3D bigMagnet, smallMagnet;


	public GoldMagnet(Context context, World world, PlayerCar player) {
		this.player = player;
		smallMagnet = ModelLoader.getObject(context, R.raw.gold_magnet);
		ModelLoader.loadTexture(context, R.drawable.gold_wagnet_small,
				"gold_wagnet_small", true, true);
		smallMagnet.setTexture("gold_wagnet_small");
		smallMagnet.setCulling(false);
		smallMagnet.setTransparency(15);
		world.addObject(smallMagnet);
		
		bigMagnet = ModelLoader.getObject(context, R.raw.gold_magnet);
		ModelLoader.loadTexture(context, R.drawable.gold_wagnet_big,
				"gold_wagnet_big", true, true);
		bigMagnet.setTexture("gold_wagnet_big");
		bigMagnet.setCulling(false);
		bigMagnet.setTransparency(15);
		world.addObject(bigMagnet);

	}

	public void show() {
		// cycleTimer is not reset here, so a magnet that is shown again resumes from where its
		// cycle stopped.
		active = true;
		setEnabled(true);
		bigMagnet.setVisibility(true);
		smallMagnet.setVisibility(true);
	}

	public void update(int elapsed) {
		float scale, ready;
		if (enabled && elapsed > 0) {
			if (player != null && player.currentSlope() == true) {
				// Fraction of the cycle elapsed, reversed while not active; cycleTimer 250 gives
				// 0.5, so the small scale is 1.5 × 2.4 = 3.6 and the big scale is 0.7 × 4.7 =
				// 3.29.
				ready = (float) (cycleLength - cycleTimer) / (float) cycleLength;
				if (!active)
					ready = 1 - ready;
				scale = minScale + (maxScale - minScale) * ready;
				SimpleVector shift = new SimpleVector(player.getSideAxis());
				shift.scalarMul(0.01f);
				smallMagnet.setRotationPivot(player.getModel().getRotationPivot());
				smallMagnet.setCenter(player.getModel().getCenter());
				smallMagnet.clearTranslation();
				smallMagnet.translate(player.getModel().getTranslation());
				Matrix rotation = new Matrix(player.getModel().getRotationMatrix());
				smallMagnet.clearRotation();
				smallMagnet.scale(scale * scaleSpan);
				// The magnet's rotation is reset and scaled first, then multiplied by the player's
				// saved rotation, so both magnets follow that saved orientation.
				smallMagnet.getRotationMatrix().matMul(player.savedRotation);
				scale = smallScale
						+ (mediumScale - smallScale) * ready;
				shift = new SimpleVector(player.getSideAxis());
				shift.scalarMul(0.02f);
				bigMagnet.setRotationPivot(player.getModel().getRotationPivot());
				bigMagnet.setCenter(player.getModel().getCenter());
				bigMagnet.clearTranslation();
				bigMagnet.translate(player.getModel().getTranslation());
				rotation = new Matrix(player.getModel().getRotationMatrix());
				bigMagnet.clearRotation();
				bigMagnet.scale(scale * bigScale);
				bigMagnet.rotateZ((float)( 2*Math.PI*ready));
				bigMagnet.getRotationMatrix().matMul(player.savedRotation);

			
				cycleTimer -= elapsed;
				// The timer can overshoot below zero by up to one frame; that remainder is dropped
				// when it restarts at 500 ms and the pulse direction flips.
				if (cycleTimer < 0) {
					cycleTimer = cycleLength;
					active = !active;
				}
			}

		}
	}

	public void setEnabled(boolean on) {
		enabled = on;
	}

	public void hide() {
		setEnabled(false);
		bigMagnet.setVisibility(false);
		smallMagnet.setVisibility(false);
	}
}
