/*
 * Runs a timed coin-collecting race on a jPCT 3D world, from loading through countdown, racing and
 * the end-of-round dialogs. onCreate prepares the window, overlay and loading views, and
 * onWorldCreated builds fog, sky, road, player car, HUD and effects while posting loading progress
 * to the UI handler. Each GL frame in onFrameBufferReady advances a state machine (enter, flush,
 * 3-2-1 countdown, race, over, over-delay, end), then steering, effects, camera and coin spin,
 * then renders. HUD touches reach accept, which opens offers for a speed boost, magnet, extra time
 * or double coins; each offer either spends level points or goes through BuyDialogManager payment.
 * Two clocks are shared: gameTimer counts the race time down, while raceClock counts elapsed race
 * time up for the event gates.
 */
package com.garriro.moto.game;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garriro.moto.GameApplication;
import com.garriro.moto.Widgets.SurfaceOverlayView;
import com.garriro.moto.activity.NextActivity;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.base.TimeGate;
import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.config.DefaultPrices;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.config.GameState;
import com.garriro.moto.config.KeyKind;
import com.garriro.moto.config.Switches;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.data.GoldConfig;
import com.garriro.moto.data.MissionManager;
import com.garriro.moto.data2.AnimatedPanel;
import com.garriro.moto.data2.SequenceListener;
import com.garriro.moto.data2.TouchAction;
import com.garriro.moto.data2.TouchFilter;
import com.garriro.moto.data2.TouchResult;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.dialog.EndGoldDialog;
import com.garriro.moto.dialog.PropBuyDialog;
import com.garriro.moto.game.effects.CarSpark;
import com.garriro.moto.game.effects.FpsCounter;
import com.garriro.moto.game.effects.GoldMagnet;
import com.garriro.moto.game.effects.SampleBuffer;
import com.garriro.moto.game.hud.RaceHud2;
import com.garriro.moto.game.hud.ResultButtons;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.GameTimer;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.RoundResult;
import com.garriro.moto.model.UnlockMessages;
import com.garriro.moto.result.CarAssistLoader;
import com.garriro.moto.track.CollisionListener2;
import com.garriro.moto.track.DifficultyConfig;
import com.garriro.moto.track.ModelLoader;
import com.garriro.moto.track.ObjectGenerator;
import com.garriro.moto.track.ObsRingNode;
import com.garriro.moto.track.ObstacleType;
import com.garriro.moto.track.Rocket;
import com.garriro.moto.track.TerrainType;
import com.garriro.moto.track.TrackMover;
import com.garriro.moto.track.TrackObstacle;
import com.garriro.moto.util.VibratorUtil;
import com.hzlh.blmthd.R;
import com.threed.jpct.Camera;
import com.threed.jpct.Config;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;
import com.threed.jpct.util.SkyBox;

import java.util.Date;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Acts as its own collision listener, HUD touch filter and sequence listener, so the base class
 * and HUD call back into the handlers below.
 */
public class GoldActivity extends BaseGameActivity implements CollisionListener2,
		TouchFilter, SequenceListener {

	/**
	 * Created in initRaceObjects; the crash handler switches it on, and it is updated against the
	 * player car every frame.
	 */
	private CarSpark carSpark;

	/**
	 * Created in initRaceObjects and handed to the player car when a magnet is bought; each frame
	 * it advances by the frame interval, or by 0 while frozen.
	 */
	private GoldMagnet goldMagnet;

	private static Logger2 logger = Logger2.getLogger(GoldActivity.class);

	RaceHud2 raceHud;

	/**
	 * Counts the race time down to zero during GAME_RACE; during the countdown its countdown time
	 * rises instead.
	 */
	GameTimer gameTimer = new GameTimer();

	/**
	 * Grows only by the frame intervals spent in GAME_RACE, so it stays still during loading, the
	 * countdown and freezes.
	 */
	private int raceClock;

	/**
	 * Race-clock time of the last car-rating bump. updateCoinsByTime needs more than 5000 between
	 * bumps, and a shield hit resets it.
	 */
	private int lastSpeedUpdateTime = getElapsedTime();

	private SurfaceOverlayView overlayView;

	private SkyBox skyBox = null;

	private VibratorUtil vibratorUtil;

	/**
	 * Remaining race time as formatted for the HUD, rebuilt each race frame.
	 */
	private String scoreText;

	private Light light = null;

	/**
	 * Set by exitGame. It stops frame rendering and keeps onPause from opening a pause dialog
	 * during teardown.
	 */
	private boolean finishing = false;

	/**
	 * Recomputed by each offer dialog before it shows; the buy methods read it to choose between
	 * spending level points and starting a payment, so they depend on that order.
	 */
	private boolean goldEnough;
	/**
	 * Set once the end-of-run double offer has been shown.
	 */
	boolean endDoubleOffered;

	private FpsCounter fpsCounter = new FpsCounter();

	private SampleBuffer sampleBuffer;
	
	/**
	 * Armed at reset and after each time purchase; the first race frame at or below
	 * GoldConfig.timeWarning posts refreshRunnable once and clears it.
	 */
	private boolean pendingAward;
	
	private ResultButtons resultButtons;

	RoundResult roundResult;

	MessageDialog pauseDialog;

	GoldHandler uiHandler = new GoldHandler(this);

	/**
	 * Dialog that exitGame dismisses and updateEndDialogCoins updates.
	 */
	Dialog currentDialog = null;

	Runnable showDialogRunnable = new ShowDialogRunnable(this);

	private Runnable uiRefreshRunnable = new GoldUiRefreshRunnable(this);

	public View.OnClickListener menuClickListener = new GoldMenuClickListener(this);
	
	/**
	 * True while bought double coins are active; it makes the double-coin button show a toast
	 * instead of an offer. resetDoubleCoinState clears it when the effect ends.
	 */
	private boolean doubleCoinDone = false;

	private Runnable refreshRunnable = new GoldRefreshRunnable(this);

	/**
	 * With enough level points, the price is spent at once, the effect is applied and the race
	 * unfreezes. Otherwise payment starts and the listener applies it later with the same seconds
	 * value; for example a duration of 30000 ms gives 30. The flag only picks between two payment
	 * codes.
	 */
	void buyDoubleCoin(boolean usedBuySpin) {
		int seconds = GoldConfig.doubleCoinDuration / 1000;
		if (goldEnough) {
			GameData.spendLevelPoints(
					GameData.getBonusAmount(DefaultPrices.shopPrice.getRawRate()),
					true);
			onDoubleCoinBought(seconds);
			setSpeedBoost(false);
		} else {
			BuyDialogManager buyDialogManager = new BuyDialogManager(this);
			buyDialogManager
					.setListener(new GoldChoiceListener(this, seconds));
			if (usedBuySpin) {
				buyDialogManager
						.startPayment(138, DefaultPrices.shopPrice.getRawRate());
			} else {
				buyDialogManager
						.startPayment(38, DefaultPrices.shopPrice.getRawRate());
			}

		}
	}

	/**
	 * Points path: charges the price and runs the listener's selection 2 directly. Without points,
	 * payment starts and the same kind of listener receives the outcome.
	 */
	void showDoubleCoinPurchase(boolean usedBuySpin) {
		BuyDialogManager buyDialogManager = new BuyDialogManager(this);
		buyDialogManager
				.setListener(new GoldDoubleCoinListener(this));
		if (goldEnough) {
			GameData.spendLevelPoints(GameData.getBonusAmount(DefaultPrices.shopPrice.getRawRate()), true);
			new GoldDoubleCoinListener(this).onFrameSelected(2);
		} else if (usedBuySpin) {
			buyDialogManager
					.startPayment(142, DefaultPrices.shopPrice.getRawRate());
		} else {
			buyDialogManager
					.startPayment(42, DefaultPrices.shopPrice.getRawRate());
		}
	}

	/**
	 * Collects a coin the user car touches. A visible coin is worth the score for maxSpeed,
	 * doubled while double coins run (5 becomes 10), and is added to both the total and the round
	 * tally. Hiding it stops the same coin from counting twice.
	 */
	@Override
	void handleSpeedPickup(TrackMover v1, Object3D obstacle,
			float maxSpeed) {
		if (v1.getObstacleType() == ObstacleType.OBS_TYPE_USERCAR) {
			if (obstacle.getVisibility() == true) {
				int baseValue = TrackObstacle.scoreFor(maxSpeed);

				if (playerCar.isDoubleCoin()) {
					baseValue = 2 * baseValue;
				}

				GameData.addCoins(baseValue);
				GameData.addRoundCoins(baseValue);

				obstacle.setVisibility(false);
				raceHud.setGoldText(GameData.getRoundCoins());

				soundManager.playSound("race3d_get_glod");
			}

		}
	}

	/**
	 * Crash handling for the user car. It sparks on shallow steering (under 20 degrees) and always
	 * vibrates, but the main response is gated by the crash-event interval (500, set in
	 * initGameConstants). A shield absorbs the hit and is consumed. Otherwise any active
	 * accelerator is cancelled, the car rating may rise, the bounce sound plays when no spark is
	 * on, and the impact is applied with the spark state.
	 */
	@Override
	void handleUserCarHitOrRoad(TrackMover trackMover) {
		if (trackMover.getObstacleType() == ObstacleType.OBS_TYPE_USERCAR) {
			// 0.3490658503988659 rad is 20 degrees
			if (Math.abs(playerCar.steerAngle) < 0.3490658503988659) {
				carSpark.setState(CarSpark.STATE_ON);
			}
			vibratorUtil.vibrate(300);
			if (trackMover.shouldUpdateCrashEvent(getElapsedTime())) {
				// A steep steer at near top speed (within 0.15 of max) starts stepping the car
				// over 300; a steep steer below that speed sparks instead.
				if (Math.abs(playerCar.steerAngle) > 0.3490658503988659) {
					if (playerCar.getSpeed() >= playerCar.getMaxSpeed()
							- 0.15f) {
						playerCar.startStepping(10,
								0.15f,
								300);
					} else {
						carSpark.setState(CarSpark.STATE_ON);
					}
				}
				if (effectManager.hasEffect(trackMover,
						WeaponType.Shield)) {

					effectManager
							.removeEffect(
									trackMover,
									WeaponType.Shield);
					effectManager
							.removeEffect(
									trackMover,
									WeaponType.ShieldShadow);
					// Restarting the rating timer means the 5000 gate in updateCoinsByTime counts
					// from this absorbed hit.
					this.lastSpeedUpdateTime = getElapsedTime();
				} else {
					if (effectManager
							.hasEffect(trackMover,
									WeaponType.Accelerator)) {
						effectManager
								.removeEffect(
										trackMover,
										WeaponType.Accelerator);
						trackMover.setBoosting(true);
						startAcceleratorEffect(trackMover);
					}
					// Raises the car rating by 1, capped at 500, but only if more than 5000 of
					// race clock has passed since the last bump.
					updateCoinsByTime(1, 1);
					this.gameTimer.advance(0);
					if (carSpark.getState() == CarSpark.STATE_OFF) {
						soundManager.playSound("car_collsion_bound");
					}
					trackMover
							.applyCrashImpact(carSpark.getState() == CarSpark.STATE_ON);

				}
			}
		}
	}

	private void turnOffSpark() {
		if (carSpark != null) {
			carSpark.turnOff();
		}

	}

	/**
	 * Passing true freezes the race: it suspends sound and sets running, which makes the frame
	 * loop skip the state machine and effect timing, pauses the countdown during 3-2-1, and pauses
	 * the accelerator loop. Passing false undoes each step. Offer dialogs pass true before they
	 * show, and purchase paths pass false once they apply.
	 */
	void setSpeedBoost(boolean enable) {
		soundManager.setSuspended(enable);
		this.running = enable;
		if (gameState == GameState.GAME_START_321) {
			if (raceHud != null && this.running) {
				raceHud.pauseCountdown();
			} else {
				raceHud.resumeCountdown();
			}
		}
		if (this.running) {
			soundManager.pauseEffect("s_acc");
		} else {
			soundManager.resumeEffect("s_acc");
		}
	}

	/**
	 * Runs every frame; once the car's double-coin effect has run out it hides the HUD marker and
	 * re-enables the double-coin button.
	 */
	private void resetDoubleCoinState() {
		if (!playerCar.isDoubleCoin()) {
			raceHud.setGoldDoubleVisible(false);
			doubleCoinDone = false;
		}
	}

	/**
	 * Runs on the single GAME_OVER frame: it builds a fresh result, shows the win state, records
	 * the round and queues the end dialog. Moving to GAME_OVER_DELAY keeps this from running again
	 * next frame.
	 */
	private void updateRoadAndShow(int interval) {
		roundResult = new RoundResult();
		showWinState();
		recordResult();
		GoldActivity.this.uiHandler.postDelayed(showDialogRunnable, 10L);
		this.gameState = GameState.GAME_OVER_DELAY;
	}

	/**
	 * Moves to GAME_END once the timer reads more than 3000 past the mark set by recordResult.
	 */
	private void updateGameOverTimer(int interval) {
		if (this.gameTimer.getTime()
				- this.gameTimer.getEndTime() > 3000L) {
			this.gameState = GameState.GAME_END;
		}
		this.gameTimer.advance(interval);

	}

	/**
	 * Gated by the speed-event interval (150). The user car gets a free accelerator, which only
	 * works during GAME_RACE; other movers go through useWeaponByType.
	 */
	@Override
	void maybeGiveWeapon(TrackMover v) {
		if (v.shouldUpdateSpeedEvent(getElapsedTime())) {
			if (v
					.getObstacleType() == ObstacleType.OBS_TYPE_USERCAR) {
				useWeapon(WeaponType.Accelerator, true);
			} else {
				useWeaponByType(v, null,
						WeaponType.Accelerator);
			}
		}

	}

	/**
	 * Loads map sky image 1 as sky_top and image 0 as sky_other. The four side faces share
	 * sky_other and the last two faces use sky_top.
	 */
	private SkyBox createSkyBox(String s, float size) {
		int[] skyImgs = GameData.getMapSkyIds();
		ModelLoader.loadTexture(this, skyImgs[1],
				"sky_top",
				true, true);


		ModelLoader.loadTexture(this, skyImgs[0],
				"sky_other",
				true, true);


		return new SkyBox("sky_other", "sky_other", "sky_other", "sky_other",
				"sky_top", "sky_top", size);
	}

	/**
	 * Tilt mode (contModel 0) uses the accelerometer's lean: the angle is asin(y/|g|), truncated
	 * to whole degrees, then halved and scaled. For example y 4.9 with |g| 9.8 gives 30 degrees,
	 * so steer is 15 times tiltSteerFactor. Vectors shorter than 0.1 are ignored, which also
	 * avoids dividing by near zero. Touch mode (contModel 1) scales the HUD's steer direction. Any
	 * other mode gives 0.
	 */
	private float computeSteerFromSensor(int interval) {
		float steer = 0;
		if (GameData.contModel == 0) {
			// tilt steering from the accelerometer
			float modelSum = (float) Math.sqrt(sensorX * sensorX
					+ sensorY * sensorY + sensorZ * sensorZ);
			if (modelSum > 0.1f) {
				float sensorAngle = (float) Math.asin(sensorY / modelSum);
				int angleDegree = (int) Math.abs(180.0f * sensorAngle / 3.1415927f) / 1;
				steer = Math.signum(sensorAngle) * angleDegree * 0.5f
						* DifficultyConfig.tiltSteerFactor;
			}
		} else if (GameData.contModel == 1 && raceHud != null) {
			float modelSum = raceHud.getSteerDirection();
			steer = modelSum * 1f
					* DifficultyConfig.touchSteerFactor;
		}
		return steer;
	}

	/**
	 * Button 4 calls this with true, which turns music off; button 5 passes false to turn it back
	 * on. Each call flips panel states 4 and 5 in opposite directions.
	 */
	private void setSoundOn(boolean on) {

		if (on) {
			animatedPanel.dispatchState(5, Boolean.valueOf(true));
			animatedPanel.dispatchState(4, Boolean.valueOf(false));
			soundManager.setMusicEnabled(false);

		} else {

			animatedPanel.dispatchState(4, Boolean.valueOf(true));
			animatedPanel.dispatchState(5, Boolean.valueOf(false));
			soundManager.setMusicEnabled(true);

		}

	}

	/**
	 * true selects touch steering (contModel 1) and enables panel states 7, 9 and 10; false
	 * selects tilt steering and state 6. Groups 9 and 10 are the turn buttons, whose touches stop
	 * the blinking that button 6 starts.
	 */
	private void setTiltControl(boolean touch) {
		if (touch) {
			animatedPanel.dispatchState(6, Boolean.valueOf(false));
			animatedPanel.dispatchState(7, Boolean.valueOf(true));
			animatedPanel.dispatchState(9, Boolean.valueOf(true));
			animatedPanel.dispatchState(10, Boolean.valueOf(true));
			GameData.contModel = 1;
		} else {
			animatedPanel.dispatchState(7, Boolean.valueOf(false));
			animatedPanel.dispatchState(6, Boolean.valueOf(true));
			animatedPanel.dispatchState(9, Boolean.valueOf(false));
			animatedPanel.dispatchState(10, Boolean.valueOf(false));
			GameData.contModel = 0;
		}
	}

	/**
	 * Raises the current car's rating by value at most once per 5000 of race clock, capped at 500;
	 * for example 499 becomes 500, and 500 stays 500. Returns whether a bump happened.
	 */
	private boolean updateCoinsByTime(final int value, int delay) {
		int now = this.getElapsedTime();
		if (now - this.lastSpeedUpdateTime > 5000L) {
			this.lastSpeedUpdateTime = now;
			if (GameData.getCurCarSpeed() + value >= 500) {
				GameData.getCurCar().setRating(500);
			} else {
				GameData.getCurCar().setRating(GameData.getCurCarSpeed() + value);

			}
			return true;
		}
		return false;
	}

	/**
	 * Drops all queued messages and runnables from the UI handler so none run after the activity
	 * finishes.
	 */
	private void removeAllCallbacks() {
		uiHandler.removeCallbacksAndMessages(null);
		uiHandler.removeCallbacks(showDialogRunnable);
		uiHandler.removeCallbacks(refreshRunnable);
		uiHandler.removeCallbacks(uiRefreshRunnable);
	}

	/**
	 * roundResult is created on GAME_OVER, so this must not run earlier. The visible dialog is
	 * updated only when it is an EndGoldDialog.
	 */
	void updateEndDialogCoins(int updateValue) {
		roundResult.setGoldCoin(updateValue);
		if (currentDialog != null && currentDialog.isShowing()) {
			if (currentDialog instanceof EndGoldDialog) {
				((EndGoldDialog) currentDialog)
						.setCoins(updateValue);

			}
		}
	}

	/**
	 * Spins the visible coins on the ten obstacle groups starting at the player's road segment.
	 * The angle is 2π times (race clock mod 500)/500, one turn per 500; at 1250 it is 250/500, a
	 * half turn. Coin scales above 1 are folded into the matrix because setting the rotation
	 * matrix replaces it. Frames where the remainder is 0 or 1 are skipped.
	 */
	private void rotateGoldAndProps() {
		if (!GameConfig.hidePlayerCar
				&& GameData.roadObstacles != null) {

			int time = this.getElapsedTime();
			int interval = 500;
			if (time % interval > 1) {

				int roadId = GameData.roadTextures[playerCar.getSegmentIndex()].getSegmentId();

				Matrix rotateMatrix = new Matrix();
				rotateMatrix.rotateX(GameConfig.coinTiltAngle);
				rotateMatrix
						.rotateY(
								(float) (2
										* Math.PI
										* (time % interval) / interval));

				int to = roadId + 10;
				for (int i = roadId; i < to; i++) {
					// the road is a loop, so wrap past its end
					int index = i >= GameData.roadObstacles.length
							? i - GameData.roadObstacles.length : i;

					List<TrackObstacle> obstacles = GameData.roadObstacles[index]
							.getItems();
					if (obstacles.size() > 0) {

						for (TrackObstacle obstacle : obstacles) {
							if (obstacle
									.getType() == ObstacleType.OBS_TYPE_GOLD
									&& obstacle.getModel().getVisibility()) {
								Matrix matrix = new Matrix(
										rotateMatrix);

								if (obstacle.getScale() > 1f) {
									matrix.scalarMul(obstacle
											.getScale());
								}
								obstacle.getModel()
										.setRotationMatrix(matrix);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Called from the GL thread, so the percentage goes to the UI handler as message 0 instead of
	 * touching views directly.
	 */
	public void updateLoadingProgress(int progress) {
		Message message = new Message();
		message.what = 0;
		message.arg1 = progress;
		uiHandler.sendMessage(message);
	}

	/**
	 * A paid use is refused while an accelerator is active, but a free one (from a track pickup)
	 * is still applied. A paid use with no tokens opens the key purchase dialog; otherwise one
	 * token is spent. The boost lasts boostDuration times (1 + score rate); for example 3000 at a
	 * rate of 0.2 gives 3600.
	 */
	private boolean useSpeed(boolean free) {
		logger.info("Use speed");
		if (effectManager.hasEffect(playerCar,
				WeaponType.Accelerator)) {
			if (!free) {
				logger.debug("Speed is in use");
				return false;
			}
		}

		if (free == false && GameData.getTokenCount() <= 0) {
			showKeyPurchaseDialog(KeyKind.KEY_SPEED, 19);
			return false;
		}
		if (!free) {
			GameData.spendTokens(1, false);
			raceHud.updatePositionText();
		}
		soundManager.playSound("s_acc");
		effectManager.addEffect(playerCar,
				WeaponType.Accelerator);
		playerCar
				.applyBoost((int) (GoldConfig.boostDuration * (1 + GameData
						.getScoreRate())));
		animatedPanel.startScale(
				2000,
				0,
				1.1f);
		raceHud.startAccAnimation();
		return true;
	}

	/**
	 * AI weapon use. Accelerator and shield are refused while the same effect is active, and a
	 * rocket retargets at target. Returns true only when something was applied.
	 */
	private boolean useWeaponByType(TrackMover mover, TrackMover target,
			WeaponType weaponType) {
		if (weaponType == WeaponType.Accelerator) {
			if (effectManager.hasEffect(mover,
					WeaponType.Accelerator)) {
				logger.debug("aiUseWeaponByType",
						"ai using a accelerator!");
				return false;
			}
	
			effectManager
					.addEffect(mover, WeaponType.Accelerator);
			mover.applyBoost(GoldConfig.boostDuration);
		} else if (weaponType == WeaponType.Shield) {
			if (effectManager.hasEffect(mover,
					WeaponType.Shield)) {
				logger.debug("aiUseWeaponByType", "ai using a Shield!");
				return false;
			}

			effectManager
					.addEffect(mover, WeaponType.Shield);
		} else if (weaponType == WeaponType.Rocket) {

			effectManager.updateEffectTarget(mover, target,
					WeaponType.Rocket);
		} else {
			return false;
		}
		return true;

	}

	/**
	 * Player weapons work only in GAME_RACE, and only the accelerator is handled; anything else
	 * returns false.
	 */
	private boolean useWeapon(WeaponType weaponType, boolean isFree) {
		if (gameState != GameState.GAME_RACE) {
			logger.info("warning：useWeaponByType  cur game state ctl_game_state = "
					+ GameState.GAME_RACE);
			return false;
		}
		if (weaponType == WeaponType.Accelerator) {
			return useSpeed(isFree);
		}
		return false;
	}

	/**
	 * Ends a boost's visuals: clears panel effects, drops the accelerator effect, stops the HUD
	 * animation and pauses the boost sound.
	 */
	private void startAcceleratorEffect(TrackMover me) {
		animatedPanel.clearEffects();
		effectManager.removeEffect(me,
				WeaponType.Accelerator);
		raceHud.stopAccAnimation();
		soundManager.pauseEffect("s_acc");
	}

	/**
	 * Needs the world and the player car, so onWorldCreated calls it after initPlayerCar.
	 */
	private void initRaceObjects() {
		carSpark = new CarSpark(this, world);

		goldMagnet = new GoldMagnet(this, world, playerCar);

	}

	private void updateEffects(int interval) {
		if (running) {
			// While frozen the magnet gets a zero interval, so its timing does not run down behind
			// a dialog.
			interval = 0;
		}
		if (carSpark != null) {
			carSpark.update(playerCar);
		}
		if (goldMagnet != null) {
			goldMagnet.update(interval);
		}
	}

	/**
	 * State transitions: startCountdown moves FLUSH to 3-2-1, updateGameStart moves 3-2-1 to RACE
	 * after 4300 of countdown, updateRaceTimer moves RACE to OVER at zero time, OVER goes straight
	 * to OVER_DELAY, and that goes to END after 3000. The player car receives the resulting state
	 * every frame.
	 */
	private void dispatchGameState(int interval) {
		switch (gameState) {
		case GAME_ENTER:
			enterGame();
			break;
		case GAME_START_FLUSH:

			startCountdown(interval);

			break;
		case GAME_START_321:
			updateGameStart(interval);

			break;
		case GAME_RACE:
			updateRaceTimer(interval);

			break;
		case GAME_OVER:
			updateRoadAndShow(interval);

			break;
		case GAME_OVER_DELAY:
			updateGameOverTimer(interval);

			break;
		default:
			break;
		}
		playerCar.setGameMode(gameState);
	}

	/**
	 * Countdown time builds up from frame intervals. At 4300 the music starts if enabled and
	 * racing begins; a permanent magnet is then attached with no magnet object and
	 * Integer.MAX_VALUE duration.
	 */
	private void updateGameStart(int interval) {

		if (gameTimer.getCountdownTime() >= 4300) {

			if (GameData.isMusicFlag()) {
				soundManager.getBgMusic().play();
			}
			gameTimer.advance(interval);
			gameState = GameState.GAME_RACE;
			if (GameData.hasPermanentMagnet()) {
				playerCar.setGoldEffect(null, Integer.MAX_VALUE);
			}
		} else {
			gameTimer.addTime(interval);
		}

	}

	/**
	 * Counts the timer down and the race clock up by the same interval. Reaching zero flags
	 * GAME_OVER, but the rest of this frame's HUD update still runs.
	 */
	private void updateRaceTimer(int interval) {
		gameTimer.advance(interval);
		raceClock += interval;
		if (gameTimer.getTime() <= 0) {
			gameState = GameState.GAME_OVER;
		}

		if (gameTimer.getTime() <= GoldConfig.timeWarning
				&& pendingAward) {
			GoldActivity.this.uiHandler.post(refreshRunnable);
			pendingAward = false;
		}

		scoreText = StringUtils.
				formatTime(gameTimer.getTime());

		raceHud.setTimeText(scoreText);

		// Converts speed to km/h, rounds it and caps it at 999, then writes exactly three digits:
		// 27.5 gives 99.5, which becomes 99 and shows "099".
		int speed = (int) (playerCar.getSpeed() * 3.6f + 0.5f);
		if (speed > 999) {
			speed = 999;
		}
		int speedB = speed / 100 % 10;
		int speedS = speed / 10 % 10;
		int speedG = speed % 10;
		String byteStr = "" + speedB + speedS + speedG;
		raceHud.setSpeedText(byteStr);

		gameTimer.update();
	}

	/**
	 * Event-gate intervals are static on TrackMover, so they apply to every mover. onWorldCreated
	 * sets them before ObjectGenerator.init and road loading.
	 */
	private void initGameConstants() {
		TrackMover.collisionsDisabled = GameConfig.hidePlayerCar;
		TrackMover.crashEventInterval = 500;
		TrackMover.speedEventInterval = 150;
		TrackMover.skidEventInterval = 0;
		TrackMover.hornEventInterval = 300;
		TrackMover.flashEventInterval = 1500;
	}

	private void resetRaceState() {
		// Zeroes the round tally by adding its negative: 120 coins gets -120.
		GameData.addRoundCoins(-GameData.getRoundCoins());
		pendingAward = true;

		GameData.roadFinished = false;
		GameData.goldRoadLength = 0;

		gameTimer.reset();
	}

	/**
	 * Hides the HUD panel and shows the player car model for the end of the round, swapping the
	 * race music for the win sound.
	 */
	private void showWinState() {
		animatedPanel.propagateVisible(false);
		playerCar.getModel().setVisibility(true);
		soundManager.getBgMusic().stop();
		soundManager.playSound("race3d_win");
	}

	/**
	 * The first frame's interval already counts toward the 4300 countdown.
	 */
	private void startCountdown(int countdown) {
		gameState = GameState.GAME_START_321;
		gameTimer.addTime(countdown);

		raceHud.startCountdown();
	}

	/**
	 * Repeated taps are dropped by TimeGate. The race freezes first, and the dialog is skipped in
	 * favour of a direct purchase when the player info is not visible.
	 */
	private void showKeyPurchaseDialog(KeyKind dialogKey, int dialogPrice) {
		if (TimeGate.isRepeatClick()) {
			return;
		}

		setSpeedBoost(true);
		PropBuyDialog keyBuyDialog = new PropBuyDialog(this,
				dialogKey, R.string.confirm,
				R.string.cancel, dialogPrice, false);

		keyBuyDialog.setCallback(new GoldBuyResultListener(this));
		if (GameData.getPlayerInfo().isVisible()) {
			keyBuyDialog.show();
		} else {
			keyBuyDialog.purchase();
		}
	}

	/**
	 * Returns false only after moving to the next road. It returns true when the caller must stop:
	 * the last road was reached (the game exits), or the next road is locked (an unlock dialog or
	 * payment is shown instead).
	 */
	private boolean checkNextRoad() {
		if ((GameData.getCurRoadIndex() + 1) >= GameData
				.getRoadArray().length) {
			exitGame();
		} else if (!GameData.getRoadArray()[GameData
				.getCurRoadIndex() + 1].isUnlocked()) {
			if (SdkHelper.checkLicense(GoldActivity.this)) {
				MessageDialog dialog = new MessageDialog(
						GoldActivity.this);
				dialog.applyButtonStyles();
				dialog.setTitle(R.string.buy_road_title);
				dialog.setShowAlipay(true);
				dialog.setConfirmText(R.string.confirm);
				dialog.setCancelText(R.string.continue_game);
				dialog.setMessage(UnlockMessages.roadUnlockText(GoldActivity.this));
				dialog.setConfirmClickListener(new GoldDialogClickListener(GoldActivity.this,
						dialog));
				dialog.setConfirmText(R.string.buy);
				dialog.show();
				return true;
			} else {
				showReviveDialog(false);
				return true;
			}

		} else {
			GameData.setCurRoadIdx(GameData
					.getCurRoadIndex() + 1);
			return false;
		}
		return true;
	}

	/**
	 * Proceeds when isRacing is true or the next road was unlocked. Either way it tears down the
	 * game, marks roadFinished if the index is 1 or otherwise returns to Normal mode (opening
	 * NextActivity when the player has a gift), and saves play data.
	 */
	void gotoNextMap(boolean isRacing) {
		logger.info("gotoNextMap bRetry = " + isRacing);
		if (isRacing || !checkNextRoad()) {
			boolean isTour = GameData.getGameMode() == GameMode.Tournament;
			exitGame();

			if (GameData.getCurRoadIndex() == 1) {
				GameData.roadFinished = true;
			} else if (isTour) {
				GameData
						.setGameMode(GameMode.Normal);
			} else {
				GameData
						.setGameMode(GameMode.Normal);

				if (GameData.getPlayerInfo().hasGift()) {
					Intent intent = new Intent(GoldActivity.this,
							NextActivity.class);
					startActivity(intent);

				} else {
				}
			}

			PlayDataManager.savePlayData();
		}
	}

	/**
	 * Starts a payment of 600; the flag only selects which of two payment codes is sent.
	 */
	void showReviveDialog(boolean tryShowAfterCar) {
		BuyDialogManager buyDialogManager = new BuyDialogManager(
				GoldActivity.this);
		buyDialogManager
				.setListener(new GoldCoinRewardListener(this));
		if (tryShowAfterCar) {
			buyDialogManager
					.startPayment(134, 600);
		} else {
			buyDialogManager
					.startPayment(34, 600);
		}
	}

	/**
	 * Freezes even when the dialog is already showing, and does not open a second one. The dialog
	 * cannot be cancelled by back or outside touches, so one of its two buttons must close it.
	 */
	private void showPauseDialog() {
		setSpeedBoost(true);
		if (pauseDialog == null || !pauseDialog.isShowing()) {

			pauseDialog = new MessageDialog(this,
					R.string.tip, R.string.game_pause_content);

			pauseDialog.setConfirmText(R.string.game_pause_exit);
			pauseDialog.setCancelText(R.string.game_pause_continue);
			pauseDialog.setCancelable(false);
			pauseDialog.setCanceledOnTouchOutside(false);
			pauseDialog
					.setConfirmClickListener(new GoldHideMenuListener(this));
			pauseDialog
					.setCancelCallback(new GoldExitDialogListener(this), false);
			pauseDialog.show();
		}
	}

	/**
	 * Updates the best coin record, fills the round result, stamps the play time and marks the end
	 * time that updateGameOverTimer measures from, then counts one more play.
	 */
	private void recordResult() {
		if (GameData.getRoundCoins() > GameData.bestGoldNum) {
			GameData.bestGoldNum = GameData
					.getRoundCoins();
		}
		roundResult.setMode(GameMode.Gold);
		roundResult.setGoldCoin(GameData.getRoundCoins());
		GoldActivity.this.uiHandler.postDelayed(showDialogRunnable, 10L);
		GameData.lastPlayTime = new Date()
				.getTime();
		gameTimer.markEnd(gameTimer.getTime());
		MissionManager.playTimes++;
	}

	/**
	 * Back is ignored while loading or flushing, exits from any end state, and otherwise opens the
	 * pause dialog.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			if (gameState == GameState.GAME_ENTER
					|| gameState == GameState.GAME_START_FLUSH) {
				return true;
			}

			if (gameState == GameState.GAME_END
					|| gameState == GameState.GAME_OVER
					|| gameState == GameState.GAME_OVER_DELAY) {
				exitGame();
				return true;
			}

			showPauseDialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Saves data, then opens the pause dialog only mid-game: not finishing, not in an end state,
	 * with loading hidden and no freeze already active. World.setDefaultThread(null) releases
	 * jPCT's thread binding while the activity is paused.
	 */
	@Override
	protected void onPause() {

		GameData.saveData();
		if (!finishing
				&& gameState != GameState.GAME_OVER_DELAY
				&& gameState != GameState.GAME_END
				&& loadingView.getVisibility() == View.GONE && !running) {

			showPauseDialog();
		}
		super.onPause();
		World.setDefaultThread(null);
	}

	/**
	 * On return during the game-over states, the overlay with the result buttons resumes
	 * refreshing.
	 */
	@Override
	protected void onRestart() {
		if (overlayView != null
				&& (gameState == GameState.GAME_OVER || gameState == GameState.GAME_OVER_DELAY)) {
			overlayView.startRefresh();
		}
		super.onRestart();
	}

	/**
	 * The sound manager is fetched again here, before the base class resumes.
	 */
	@Override
	protected void onResume() {

		soundManager = ((GameApplication) getApplication()).getSoundManager(
				GameViewType.GAME_3D_VIEW, false, TerrainType.Type_Road);
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Touches are handled only during GAME_RACE. The HUD button group index picks the action, and
	 * true tells the filter the touch was consumed.
	 */
	@Override
	public Boolean accept(TouchResult e) {
		if (e == null) {
			logger.warn("OnEvent  event  == null");
		}
		if(gameState != GameState.GAME_RACE){
			return false;
		}
		logger.info("OnEvent  event  = " + e.index);
		int group = e.index;
		switch (group) {

		case 1:
			// speed-up button
			if (e.action == TouchAction.CLICKED
					|| e.action == TouchAction.LONGCLICKED) {
				logger.info("OnEvent CLICKED  BUTTON_JIASU!");
				useWeapon(WeaponType.Accelerator, false);
			}
			break;

		case 2:
			// magnet button
			if (e.action == TouchAction.CLICKED
					|| e.action == TouchAction.LONGCLICKED) {
				logger.info("OnEvent CLICKED  BUTTON_citie!");
				showMagnetDialog();
			}
			break;
		case 3:
			// more time button
			if (e.action == TouchAction.CLICKED
					|| e.action == TouchAction.LONGCLICKED) {
				logger.info("OnEvent CLICKED  shijian!");
				showMoreTimeDialog(true);

			}
			break;

		case 4:

			if (e.action == TouchAction.CLICKED
					|| e.action == TouchAction.LONGCLICKED) {
				setSoundOn(true);
			}
			break;

		case 5:

			if (e.action == TouchAction.CLICKED
					|| e.action == TouchAction.LONGCLICKED) {
				setSoundOn(false);
			}
			break;
		case 6:
			if (e.action == TouchAction.CLICKED
					|| e.action == TouchAction.LONGCLICKED) {

				setTiltControl(true);
				raceHud.getTurnLeftButton().startBlink();
				raceHud.getTurnRightButton().startBlink();
			}
			break;
		case 7:
			if (e.action == TouchAction.CLICKED
					|| e.action == TouchAction.LONGCLICKED) {
				setTiltControl(false);

			}
			break;
		case 8:
			// double coin button
			if (doubleCoinDone) {
				ToastUtil.show(
						this, getString(R.string.gold_double_time));
				return false;
			}
			if (e.action == TouchAction.CLICKED
					|| e.action == TouchAction.LONGCLICKED) {
				showDoubleCoinDialog();
			}
			break;
		case 9:
			raceHud.getTurnLeftButton().stopBlink();
			raceHud.getTurnRightButton().stopBlink();
			break;
		case 10:
			raceHud.getTurnLeftButton().stopBlink();
			raceHud.getTurnRightButton().stopBlink();
			break;
		case 11:
			// pause button
			if (e.action == TouchAction.CLICKED
					|| e.action == TouchAction.LONGCLICKED) {
				showPauseDialog();
			}
			break;
		default:
			logger.info("OnEvent CLICKED  no button rect!");
			break;
		}
		return true;
	}

	/**
	 * Price check first: the bonus amount for the shop price must not exceed the level points. The
	 * race freezes, then with a license a dialog shows either the points offer or the payment
	 * offer with its price. Without a license it goes straight to buyDoubleCoin.
	 */
	private void showDoubleCoinDialog() {
		if (GameData.getBonusAmount(DefaultPrices.shopPrice.getRawRate()) <= GameData.getLevelCount()) {
			goldEnough = true;
		} else {
			goldEnough = false;
		}


		setSpeedBoost(true);
		if (SdkHelper.checkLicense(GoldActivity.this)) {
			MessageDialog dialog = new MessageDialog(GoldActivity.this);
			dialog.setCancelText(R.string.cancel_2);
			if (goldEnough) {
				dialog.setConfirmText(R.string.confirm_2);
				dialog.setShowAlipay(false);
				dialog.setMessage(getString(R.string.gold_double_coin,
								GameData.getBonusAmount(DefaultPrices.shopPrice.getRawRate()), GoldConfig.doubleCoinDuration / 1000));
			} else {
				dialog.setConfirmText(R.string.buy_blank);
				dialog.setShowAlipay(true);
				dialog.setMessage(
						getString(R.string.gold_double_coin_no_diamond, GameData.getBonusAmount(DefaultPrices.shopPrice.getRawRate()), GoldConfig.doubleCoinDuration / 1000)
								+ getString(R.string.price,
								DefaultPrices.shopPrice.getRate()));
			}
			dialog.setConfirmCallback(new GoldUseItemDialogListener(this));
			dialog.setCancelCallback(new GoldRefreshDialogListener(this), false);
			dialog.setCancelCallback(new GoldRetryDialogListener(this));
			dialog.show();
		} else {
			buyDoubleCoin(false);
		}

	}

	/**
	 * Offered once as the run ends, before the end dialog, which follows however the offer closes.
	 */
	final void showEndDoubleDialog() {
		// Reaching the dismiss listener through the cancel listener means closing the dialog any
		// way reaches the cancel path. The message shows the round coins, their double and both
		// price forms. Storing the dialog in currentDialog lets exitGame dismiss it.
		endDoubleOffered = true;
		goldEnough = GameData.getBonusAmount(DefaultPrices.shopPrice.getRawRate()) <= GameData.getLevelCount();
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessage(
				getString(R.string.gold_end_double_show, GameData.getRoundCoins(),
						GameData.getRoundCoins() * 2,
						DefaultPrices.shopPrice.getRawRate(),
						DefaultPrices.shopPrice.getRate()));
		dialog.setCancelText(R.string.continue_game);
		dialog.setConfirmText(goldEnough ? R.string.confirm_2 : R.string.buy_blank);

		dialog.applyButtonStyles();
		dialog.setShowAlipay(!goldEnough);
		dialog.setConfirmCallback(new GoldEndDoubleConfirmListener(this));
		GoldEndDoubleCancelListener cancel = new GoldEndDoubleCancelListener(this);
		dialog.setCancelCallback(cancel, false);
		dialog.setCancelCallback(new GoldCancelDialogListener(this));
		dialog.setOnDismissListener(cancel);
		currentDialog = dialog;
		dialog.show();
	}

	/**
	 * Records the spend, starts double coins for the configured duration, shows the HUD marker and
	 * toast, and blocks the button until resetDoubleCoinState sees the effect end.
	 */
	final void onDoubleCoinBought(int seconds) {

		PlayDataManager.getPlayData().recordCost(CostType.COST_GOLD_DOUBLE_COIN,
				DefaultPrices.shopPrice.getRawRate());

		playerCar.startDoubleCoin(GoldConfig.doubleCoinDuration);
		raceHud.setGoldDoubleVisible(true);
		ToastUtil.show(
				this,
				getString(
						R.string.gold_double_success, seconds));
		doubleCoinDone = true;
	}

	/**
	 * shopMagnet is true from the HUD time button, which uses one text set and skips the dialog
	 * (buying directly) when there is no license. false uses the last-chance texts and always
	 * shows the dialog.
	 */
	void showMoreTimeDialog(boolean shopMagnet) {
		setSpeedBoost(true);

		if (GameData.getBonusAmount(DefaultPrices.chestPrice.getRawRate()) <= GameData.getLevelCount()) {
			goldEnough = true;
		} else {
			goldEnough = false;
		}
		if ( shopMagnet && !SdkHelper.checkLicense(this)) {
			buyMoreTime(false);
		}else{
		MessageDialog dialog = new MessageDialog(
				this);

		if (goldEnough) {
			if(shopMagnet){
			dialog.setMessage(getString(
							R.string.gold_more_time,
							GameData.getBonusAmount(DefaultPrices.chestPrice.getRawRate()), GoldConfig.extraTime / 1000));
			}else{
				dialog.setMessage(getString(
						R.string.gold_more_time_last,
						GameData.getBonusAmount(DefaultPrices.chestPrice.getRawRate()), GoldConfig.extraTime / 1000));
			}
			dialog.setShowAlipay(false);
			dialog.setConfirmText(R.string.confirm_2);
		} else {
			
			
			if(shopMagnet){
				dialog.setMessage(
						 getString(
								R.string.gold_more_time_no_diamond,
								GameData.getBonusAmount(DefaultPrices.chestPrice.getRawRate()), GoldConfig.extraTime / 1000)
										+ getString(R.string.price,
										DefaultPrices.chestPrice.getRate()));
			}else{
				dialog.setMessage(
				 getString(
						R.string.gold_more_time_last_no_diamond,
						GameData.getBonusAmount(DefaultPrices.chestPrice.getRawRate()), GoldConfig.extraTime / 1000)
								+ getString(R.string.price,
								DefaultPrices.chestPrice.getRate()));
			}
			dialog.setShowAlipay(true);
			dialog.setConfirmText(R.string.buy_blank);
		}
		dialog.setCancelText(R.string.cancel_2);
		
		dialog.setConfirmCallback(new GoldConfirmListener(this));
		dialog.setCancelCallback(new GoldCancelListener(
				this), false);
		dialog.setCancelCallback(new GoldDismissDialogListener(this));
		dialog.show();
		}
	}

	/**
	 * Adds extraTime to the countdown and re-arms pendingAward so the time-warning refresh can
	 * fire again.
	 */
	final void onGoldTimeBought(int seconds) {
		PlayDataManager.getPlayData().recordCost(CostType.COST_GOLD_TIME,
				DefaultPrices.chestPrice.getRawRate());
		gameTimer.addTime(GoldConfig.extraTime);
		ToastUtil.show(
				this,
				getString(
						R.string.gold_more_time_success,
						seconds));

		pendingAward = true;
	}

	/**
	 * Records the spend and attaches the magnet to the player car for magnetDuration.
	 */
	final void onMagnetBought() {

		PlayDataManager.getPlayData().recordCost(CostType.COST_GOLD_MAGENT,
				DefaultPrices.roadPrice.getRawRate());

		playerCar.setGoldEffect(goldMagnet, GoldConfig.magnetDuration);
		ToastUtil.show(
				this,
				getString(
						R.string.gold_magnet_success, GoldConfig.magnetDuration/1000));

	}

	/**
	 * A permanent magnet makes the offer pointless, so only a toast shows and the race is not
	 * frozen. Otherwise it follows the same price, freeze and license pattern as the other offers.
	 */
	private void showMagnetDialog() {
		if(GameData.hasPermanentMagnet()){
			ToastUtil.show(this, R.string.gold_game_notmagnet);
		}else{
		if (GameData.getBonusAmount(DefaultPrices.roadPrice.getRawRate()) <= GameData.getLevelCount()) {
			goldEnough = true;
		} else {
			goldEnough = false;
		}


		setSpeedBoost(true);
		if (SdkHelper.checkLicense(GoldActivity.this)) {
			MessageDialog dialog = new MessageDialog(GoldActivity.this);
			if (goldEnough) {
				dialog.setShowAlipay(false);
				dialog.setConfirmText(R.string.confirm_2);
				dialog.setMessage(
						getString(
								R.string.gold_magnet_show, GameData.getBonusAmount(DefaultPrices.roadPrice.getRawRate()), GoldConfig.magnetDuration/1000));
			} else {
				dialog.setConfirmText(R.string.buy_blank);
				dialog.setShowAlipay(true);
				dialog.setMessage(
						getString(
								R.string.gold_magnet_show_no_diamond, GameData.getBonusAmount(DefaultPrices.roadPrice.getRawRate()), GoldConfig.magnetDuration/1000)
								+ getString(R.string.price,
										DefaultPrices.roadPrice.getRate()));
			}
			dialog.setCancelText(R.string.cancel_2);
			dialog.setConfirmCallback(new GoldShopDialogListener(this));
			dialog.setCancelCallback(new GoldMagnetCancelListener(this), false);
			dialog.setCancelCallback(new GoldMagnetDismissListener(this));
			dialog.show();
		} else {
			buyMagnet(false);
		}
		}
	}

	/**
	 * goldEnough must already be set by showMagnetDialog. The flag only chooses between two
	 * payment codes.
	 */
	void buyMagnet(boolean needWaitRestart) {

		if (goldEnough) {

			GameData.spendLevelPoints(GameData.getBonusAmount(DefaultPrices.roadPrice.getRawRate()), true);

			
			onMagnetBought();
			setSpeedBoost(false);
		} else {
			BuyDialogManager buyDialogManager = new BuyDialogManager(GoldActivity.this);
			buyDialogManager
					.setListener(new GoldRevivePurchaseListener(this));
			if (needWaitRestart) {
				buyDialogManager
						.startPayment(141, DefaultPrices.roadPrice.getRawRate());
			} else {
				buyDialogManager
						.startPayment(41, DefaultPrices.roadPrice.getRawRate());
			}

		}
	}

	/**
	 * Same points-or-payment split as buyDoubleCoin, using the chest price and extraTime; for
	 * example 20000 ms gives 20 seconds for the toast.
	 */
	void buyMoreTime(boolean usedBuySpin) {
		int seconds = GoldConfig.extraTime / 1000;
		if (goldEnough) {

			GameData.spendLevelPoints(GameData.getBonusAmount(DefaultPrices.chestPrice.getRawRate()), true);
			
			
			onGoldTimeBought(seconds);
			setSpeedBoost(false);
		} else {
			BuyDialogManager buyDialogManager = new BuyDialogManager(GoldActivity.this);
			buyDialogManager
					.setListener(new GoldBuyListener(this, seconds));
			if (usedBuySpin) {
				buyDialogManager
						.startPayment(140, DefaultPrices.chestPrice.getRawRate());
			} else {
				buyDialogManager
						.startPayment(40, DefaultPrices.chestPrice.getRawRate());
			}

		}
	}

	/**
	 * finishing is set first so the frame loop stops drawing. Textures are unloaded from the
	 * highest ID down, and the world, handler callbacks, ring and road data are cleared. finish()
	 * sits in finally, so the activity closes even if teardown throws.
	 */
	public void exitGame() {
		try {
			finishing = true;
			try {
				Thread.sleep(60);
			} catch (Exception e) {
				e.printStackTrace();
			}
			GameData.lastPlayTime = new Date()
					.getTime();

			TrackMover.resetAll();

			TextureManager textureManager = TextureManager.getInstance();
			int count = textureManager.getTextureCount();

			for (int i = count - 1; i >= 0; i--) {
				String texName = textureManager.getNameByID(i);
				textureManager.removeAndUnload(texName, frameBuffer);
			}

			textureManager.flush();
			
			if(currentDialog != null){
				currentDialog.dismiss();
			}

			if (world != null) {
				world.removeAll();
				world = null;
			}

			removeAllCallbacks();

			ObsRingNode.destroyRing();

			GameData.roadObstacles = null;
			GameData.roadTextures = null;
			GameData.carChanged = true;
			GameData.setInGame(false);
			GameData.pendingIndexes = null;
		} catch (Exception ex) {

			ex.printStackTrace();
		} finally {
			finish();
		}

	}

	/** Race time run so far: the event gates need a rising clock, and the race timer counts down. */
	public int getElapsedTime() {
		return raceClock;
	}

	/**
	 * Stops the background music before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		soundManager.getBgMusic().stop();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.info("GoldActivity Create Start");
		// Window features must be requested before the base class sets up content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		screenScaler = ScreenScaler.getInstance(this);
		
		// Clears mover and model state left over from an earlier game before anything new is
		// built.
		TrackMover.resetAll();
		ModelLoader.clearCache();
		vibratorUtil = new VibratorUtil(
				this);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		SdkHelper.markInitialized(this);

		super.onCreate(savedInstanceState);
		initLoadingView(new GoldLoadingHost(this));
		overlayView = new SurfaceOverlayView(this);
		// The overlay sits above the GL surface with a transparent format and stays hidden until
		// results are shown. The loading view is added after it, so loading covers it.
		overlayView.setZOrderMediaOverlay(true);
		overlayView.getHolder().setFormat(
				PixelFormat.TRANSPARENT);
		overlayView.setVisibility(View.GONE);
		
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addContentView(overlayView, lp);
		addContentView(loadingView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		ObjectGenerator.setFlagResources(R.raw.tournament_flag,
				R.drawable.tournament_flag,
				R.drawable.startline);

		Rocket.missileSpeed = 202.77779f;
		logger.info("MainActivity Create End");
	}

	/**
	 * Builds the HUD over the world and panel at the frame size; onWorldCreated calls it only when
	 * the HUD is enabled.
	 */
	private void initWeapons(World world) {
		raceHud = new RaceHud2(this, this, world, animatedPanel, frameWidth, frameHeight);
		raceHud.show();
		raceHud.updateControlStates();
	}

	/**
	 * Order matters: constants before ObjectGenerator.init, race reset before road loading, the
	 * track set after loading, and the player car before the HUD and race objects. Fog from 225 to
	 * 300 ends at the 300 far plane. Any Throwable sends message 5 and exits the game.
	 */
	@Override
	protected void onWorldCreated(World w) {
		try {
			super.onWorldCreated(w);

			CarAssistLoader.initialize();
			GameData.setInGame(true);
			physicsState = GameData.getPhysicsState();
			GameData.lastPlayTime = new Date()
					.getTime();
			initGameConstants();
			ObjectGenerator.init(physicsState);
	
			float[] fog = physicsState.getFogColor();
			Config.farPlane = 300;
	
			world.setFogging(1);
	
			world.setFogParameters(225, 300, fog[0], fog[1], fog[2]);
	
			updateLoadingProgress(3);
	
			if (GameConfig.skyBoxEnabled) {
				skyBox = createSkyBox("", 10000.0f);
			}
	
			if (GameConfig.effectsEnabled) {
				effectManager = new EffectManager(carObject,
						this, w);
			}
	
			animatedPanel = new AnimatedPanel(w, 100, 0,this);
	
			resetRaceState();
	
			updateLoadingProgress(8);
			loadRoad();
			TrackMover.setTrack(GameData.roadTextures,
					GameData.roadObstacles, DifficultyConfig.rollResist);
			updateLoadingProgress(18);
	
			initPlayerCar(w);
	
			updateLoadingProgress(80);
			if (GameConfig.hudEnabled) {
				initWeapons(w);
			}
	
			initRaceObjects();
			updateLoadingProgress(90);
	
			Camera cam = w.getCamera();
			cam.setPosition(0.0f, -3.0f, -10.0f);
			cam.lookAt(new SimpleVector(0.0f, -2.5f, 50.0f));
			cam.setFOVLimits(0.5f, 20.0f);
	
			updateLoadingProgress(95);
	
			sampleBuffer = new SampleBuffer(playerCar);
	
			TextureManager.getInstance().preWarm(frameBuffer);
	
			MemoryHelper.compact();
			ModelLoader.clearCache();

		} catch (Throwable e) {
			e.printStackTrace();
			uiHandler.sendEmptyMessage(5);
			exitGame();
		}

	}

	/**
	 * Draws only when paused is true, a frame buffer exists and the game is not finishing;
	 * otherwise the thread sleeps 100 ms. sampleBuffer marks stages 0 to 9 and is then reset.
	 * While frozen, the state machine and effect timing are skipped, the panel draws with a zero
	 * interval, and each frame sleeps 100 ms.
	 */
	@Override
	protected void onFrameBufferReady(GL10 gl, FrameBuffer fb) {

		try {
			int interval = 0;

			if (paused && fb != null
					&& !finishing) {

				sampleBuffer.update(0);
				interval = fpsCounter.frameDelta();
				super.onFrameBufferReady(gl, fb);

				if (GameConfig.hudEnabled && !running) {
					dispatchGameState(interval);
				}
				turnOffSpark();
				// Sensor steering is amplified by 1.2 before the start animation and car update
				// use it.
				float steer = computeSteerFromSensor(interval) * 1.2f;
				sampleBuffer.update(1);

				updateGameStartAnimation(interval, steer);

				updateEffects(interval);

				sampleBuffer.update(2);
				if (GameConfig.effectsEnabled) {
					if (!running) {
						effectManager.update(interval);
					}
				}

				sampleBuffer.update(3);
				updateCamera(interval);

				rotateGoldAndProps();
				resetDoubleCoinState();

				sampleBuffer.update(4);

				fb.clear(new RGBColor(50, 50, 100));

				if (GameConfig.skyBoxEnabled) {
					skyBox.render(world, fb);
				}
				sampleBuffer.update(5);

				world.renderScene(fb);
				sampleBuffer.update(6);

				world.draw(fb);

				sampleBuffer.update(7);
				int i = 0;
				if (GameConfig.hudEnabled) {
					if (!running) {
						i = interval;
					}

					animatedPanel.draw(fb, i);
				}

				sampleBuffer.update(8);
				
				fb.display();

				if(overlayView != null && overlayView.getVisibility() == View.VISIBLE){
					overlayView.drawFrame();
				}

				sampleBuffer.update(9);
	
				sampleBuffer.reset();
				fpsCounter.countFrame(this);

				if (running) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Once the countdown has begun, loading is reported as 100 for as long as the
				// loading view is still up.
				if (gameState == GameState.GAME_START_321
						&& loadingView.getVisibility() != View.GONE) {
					updateLoadingProgress(100);
				}
			} else {
				Thread.sleep(100);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			uiHandler.sendEmptyMessage(5);
			exitGame();
		}
	}

	/**
	 * Rebuilds the HUD layout and, once result buttons exist, their layout for the new size, then
	 * redraws the overlay.
	 */
	@Override
	protected void onSurfaceChanged(GL10 arg0, int width, int height) {
		if (raceHud != null) {
			raceHud.refreshLayout(width, height);
		}
		if (resultButtons != null) {
			resultButtons.buildButtons(width, height);
			overlayView.requestDraw();
		}
		super.onSurfaceChanged(arg0, width, height);

	}

}
