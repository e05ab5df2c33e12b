/*
 * Shows a spinning rocket quad attached behind a target TrackMover's trunk. lockOn picks the
 * target, marks it passive and stores an optional attacking Weapon. startReturn makes update pick
 * the nearest target again each frame through the activity. update positions, scales and spins the
 * quad on a 500 ms cycle. The single-argument lockOn sets engaged, which makes hide, lockOn and
 * startReturn do nothing until release clears it.
 */
package com.garriro.moto.game.effects;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.garriro.moto.game.MainActivity;
import com.garriro.moto.game.Weapon;
import com.garriro.moto.track.ModelLoader;
import com.garriro.moto.track.ObjectGenerator;
import com.garriro.moto.track.Rocket;
import com.garriro.moto.track.TrackMover;
import com.hzlh.blmthd.R;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class RocketShooter {
	private Object3D rocket;
	private MainActivity activity;
	private boolean active;
	private boolean returning = false;
	private TrackMover target;
	private boolean flipping = false;
	private Weapon race;
	private Interpolator easing = new AccelerateInterpolator(1.0f);
	private final int fadeTime = 500; // ms
	private final int stepTime = 50; // ms
	private final int stepCount = fadeTime / stepTime; // 10
	private int phaseTimer = fadeTime;
	/**
	 * update recomputes it each frame as 1..10 from phaseTimer, so it is never 0 there.
	 */
	private int stage = 0; // 0 for off, 10 for ready
	private boolean engaged = false;

	public RocketShooter(MainActivity mainActivity) {
		activity = mainActivity;
		rocket = createRocket();
	}

	private Object3D createRocket() {
		Object3D rocket = ObjectGenerator.createQuad(2.0f, 2.0f);
		ModelLoader.loadTexture(activity, R.drawable.race_rocket_shooting,
				"race_rocket_shooting", true, true);
		rocket.setTexture("race_rocket_shooting");
		rocket.setCulling(false);
		rocket.setTransparency(15);
		activity.world.addObject(rocket);

		return rocket;
	}

	public void hide() {
		if (!engaged) {
			if (target != null)
				target.setPassive(false);
			active = false;
			returning = false;
			if (rocket != null)
				rocket.setVisibility(false);
			race = null;
		}
	}

	public void update(int elapsed) {
		if (active) {
			// While returning, a target whose model is hidden only hides the rocket; the target
			// keeps its passive flag.
			if (returning && target != null && !target.getModel().getVisibility()) {
				// don't show detached rocket going home
				rocket.setVisibility(false);
				return;				
			}
			if ((race != null) && race.getTracker() == null) {
				hide(); // racer isn't going to be here to lock onto anymore
				return;
			}
			
			// Releases the previous target's passive flag before picking and flagging the nearest
			// one.
			if (returning) {
				if (target != null)
					target.setPassive(false);
				target = activity.findTargetInRange();
				if (target != null)
					target.setPassive(true);
			}

			if (target != null && !activity.isAccelerating()) {
				rocket.setVisibility(true);

				// Something else cleared the target's passive flag, so the lock is dropped; hide
				// does nothing while engaged.
				if (!target.isPassive()) {
					hide();
					return;
				}

				// animation
				stage = 1 + (fadeTime - phaseTimer) / stepTime; // 1 to 10
				float ready = (float) stage / (float) stepCount;
				phaseTimer -= elapsed;
				if (phaseTimer <= 0)
					phaseTimer = fadeTime;
				float globalPhase; // 0 - starting, 1 - ending
				float scale;
				// The easing gives ready squared. globalPhase climbs to 1 at stage 10, then falls
				// as 1 - ready² and drops below 0.01 only at stage 10 again, so the direction
				// flips each time the stage reaches 10.
				if (flipping) {
					globalPhase = 1.0f - easing.getInterpolation(ready);
					if (globalPhase < 0.01f)
						flipping = false;
				} else {
					globalPhase = easing.getInterpolation(ready);
					if (globalPhase >= 1.0f)
						flipping = true;
				}
				Object3D model = target.getModel();
				
				// shrink it down if it would fall out of range
				scale = 1.0f - 0.5f * globalPhase;
				// With the single-argument lockOn, race is null but engaged is true, so this
				// branch is skipped before race is read. A slope of 40 gives scale 0.4 and
				// globalPhase 0.6, overriding the pulse.
				if (!returning && !engaged && race.getTracker() != null) {
					float slope;				
					Rocket track = race.getTracker();
					if (track == null) {
						return;
					}
					slope = track.currentSlope();
					if (slope <= 100f) {
						scale = (float) slope / 100f;
						if (scale <= 0.0001f) scale = 0.01f;
						flipping = false;
						globalPhase = 1.0f - scale;
					}
				}

				rocket.setRotationPivot(model.getRotationPivot());
				rocket.setCenter(model.getCenter());
				rocket.clearTranslation();

				// offset to trunk
				SimpleVector behind = new SimpleVector(target.getTangent());
				behind.scalarMul(-target.getWidth() / 2.0f - 0.05f);

				// offset to the left / right
				SimpleVector offset = new SimpleVector(target.getSideAxis());
				// cos and sin of steerAngle place the rocket on a unit circle spanned by the side
				// axis and its normalized cross with the tangent; steerAngle 0 gives one unit
				// along the side axis only.
				offset.scalarMul((float) Math.cos(target.steerAngle) * 1.0f);
				SimpleVector cross = target.getSideAxis().calcCross(
						target.getTangent());
				cross.normalize();
				cross.scalarMul((float) Math.sin(target.steerAngle)
						* 1.0f);
				
				// total translation
				rocket.translate(model.getTranslation().calcAdd(behind)
						.calcAdd(offset).calcAdd(cross));

				// synch rotation of rocket with car
				Matrix heading = new Matrix(model.getRotationMatrix());
				rocket.clearRotation();
				rocket.setRotationMatrix(heading);

				// scale and spin
				rocket.scale(scale);
				// Quarter turn about Y, then the spin about the target's tangent: flipping spins
				// 2π(1 - globalPhase), otherwise -2π·globalPhase.
				rocket.rotateY((float) (Math.PI / 2));
				float spin;

				if (flipping) {
					spin = (float) (2 * Math.PI * (1.0f - globalPhase));
				} else {
					spin = (float) (-2 * Math.PI * globalPhase);
				}
				rocket.rotateAxis(target.getTangent(), spin);
			} else {
				rocket.setVisibility(false);
			}
		}
	}

	public void lockOn(TrackMover accelTarget) {
		if (!engaged) {
			lockOn(accelTarget, null);
			engaged = true;
		}
	}

	public void lockOn(TrackMover accelTarget, Weapon attacker) {
		if (!engaged) {
			target = accelTarget;
			race = attacker;
			active = true;
			returning = false;
			if (rocket != null)
				rocket.setVisibility(true);
			target.setPassive(true);
		}
	}

	public void startReturn() {
		if (!engaged) {
			returning = true;
			active = true;
			if (rocket != null)
				rocket.setVisibility(true);
		}
	}

	public boolean isEngaged() {
		return engaged;
	}

	public void release() {
		if (engaged) {
			engaged = false;
			hide();
		}
	}
}
