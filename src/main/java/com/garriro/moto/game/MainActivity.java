package com.garriro.moto.game;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garriro.moto.activity.NextActivity;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.car.CarSpawner;
import com.garriro.moto.config.GameState;
import com.garriro.moto.config.KeyKind;
import com.garriro.moto.config.ProfileTable;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GoldConfig;
import com.garriro.moto.data.MissionManager;
import com.garriro.moto.data.RoadDataStore;
import com.garriro.moto.data2.AnimatedPanel;
import com.garriro.moto.data2.SequenceListener;
import com.garriro.moto.data2.TouchAction;
import com.garriro.moto.data2.TouchFilter;
import com.garriro.moto.data2.TouchResult;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.dialog.EndGameDialog;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.PropBuyDialog;
import com.garriro.moto.game.effects.CarTraceEffect;
import com.garriro.moto.game.effects.CollisionSpark;
import com.garriro.moto.game.effects.FinishBanner;
import com.garriro.moto.game.effects.FpsCounter;
import com.garriro.moto.game.effects.OvertakeTracker;
import com.garriro.moto.game.effects.RocketShooter;
import com.garriro.moto.game.effects.TestDriveOffer;
import com.garriro.moto.game.hud.RaceHud;
import com.garriro.moto.hud.MiniMap;
import com.garriro.moto.model.Mission;
import com.garriro.moto.model.RoundResult;
import com.garriro.moto.model.Stage;
import com.garriro.moto.model.UnlockMessages;
import com.garriro.moto.network.DataLoadThread;
import com.garriro.moto.track.AiCar;
import com.garriro.moto.track.CollisionListener2;
import com.garriro.moto.track.DifficultyConfig;
import com.garriro.moto.track.ModelLoader;
import com.garriro.moto.track.ObjectGenerator;
import com.garriro.moto.track.ObsRingNode;
import com.garriro.moto.track.OilCanObstacle;
import com.garriro.moto.track.Rocket;
import com.garriro.moto.track.SocialCar;
import com.garriro.moto.track.TrackMover;
import com.garriro.moto.track.TrackObstacle;
import com.garriro.moto.util.VibratorUtil;
import com.hzlh.blmthd.R;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The Normal and Tournament race: the player against the AI riders over the road's laps, with
 * items, then the result dialog. Gold runs are GoldActivity.
 */
public class MainActivity extends BaseGameActivity implements CollisionListener2,
		TouchFilter, SequenceListener {

	static Logger2 logger = Logger2.getLogger(MainActivity.class);

	/**
	 * Set when the player leaves the race to change car; GuideActivity clears it and opens the
	 * garage tab.
	 */
	public static boolean isBackgroundPaused = false;

	RaceHud raceHud;

	MessageDialog pauseDialog;

	Dialog loadingDialog = null;

	EndGameDialog uploadData;

	RoundResult resultData;

	View.OnClickListener onButtonClickListener = new ButtonClickListener(this);

	TestDriveOffer testDriveState = new TestDriveOffer();

	public ProgressDialog uploadProgressDialog;

	DataLoadThread uploadTask;

	/**
	 * Set once the player leaves, so no pause dialog or frame runs any more.
	 */
	boolean isPaused = false;

	/**
	 * releaseResources clears every pending post and message, so nothing queued here runs after
	 * leaving.
	 */
	private MainHandler uiHandler = new MainHandler(this);

	/**
	 * Empty rather than null, so the loops over riders and computeRank work before the riders are
	 * spawned.
	 */
	AiCar[] aiCars = new AiCar[0];

	/**
	 * Traffic: bikes of the first model at its top speed, placed ahead of the player.
	 */
	SocialCar[] socialCars = new SocialCar[3];

	/**
	 * What a prop box can roll into the item slot.
	 */
	private static final WeaponType[] SLOT_ITEMS = { WeaponType.Accelerator, WeaponType.Shield,
			WeaponType.Rocket };

	private RocketShooter rocketShooter;

	private CarTraceEffect carTraceEffect;

	private MiniMap miniMap;

	private FinishBanner finishBanner;

	CollisionSpark collisionSpark;

	private OvertakeTracker overtakeTracker;

	private VibratorUtil vibratorUtil;

	private FpsCounter fpsCounter = new FpsCounter();

	private List<OilCanObstacle> oilCanList = new ArrayList<OilCanObstacle>();

	private int countdownTime, roundCoins;

	/**
	 * 8 is the worst place computeRank gives with seven riders. The first race frame therefore
	 * treats any better place as an overtake.
	 */
	int raceTime, rank = 8;

	/**
	 * Rank 1 plus every rider that finished or is ahead of the player.
	 */
	static int computeRank(TrackMover player, TrackMover[] riders) {
		// Three riders, one finished and one ahead of the player, give place 3. A finished rider
		// counts even when it is behind.
		int rank = 1;
		for (TrackMover rider : riders) {
			if (rider.isFinished() || rider.isAheadOf(player)) {
				rank++;
			}
		}
		return rank;
	}

	/**
	 * The road's prize for places 1, 2 and 3, as shown on the track tab; other places win nothing.
	 */
	static int computeAward(Stage road, int rank) {
		switch (rank) {
		case 1:
			return road.getThresholdTop();
		case 2:
			return road.getThresholdMid();
		case 3:
			return road.getThresholdLow();
		default:
			return 0;
		}
	}

	public void updateLoadingProgress(int progress) {
		Message message = new Message();
		// what 0 carries loading progress as a percentage in arg1.
		message.what = 0;
		message.arg1 = progress;
		uiHandler.sendMessage(message);
	}

	final void layoutLoadingViews() {
		bindLoadingViews();
	}

	/**
	 * Loads the race in GoldActivity's order, with the AI riders from CarSpawner, the rocket
	 * lock-on and the tyre traces on top. Any failure leaves the race.
	 */
	@Override
	protected void onWorldCreated(World w) {
		try {
			// The player is made before the AI and traffic, because placeOnRoute positions the
			// traffic relative to playerCar.
			super.onWorldCreated(w);
			physicsState = GameData.getPhysicsState();
			ObjectGenerator.init(physicsState);
			updateLoadingProgress(3);
			effectManager = new EffectManager(null, this, w);
			animatedPanel = new AnimatedPanel(w, 100, 0, this);
			loadRoad();
			TrackMover.setTrack(GameData.roadTextures, GameData.roadObstacles,
					DifficultyConfig.rollResist);
			updateLoadingProgress(18);
			initPlayerCar(w);
			CarSpawner carSpawner = new CarSpawner(this, w, 7);
			aiCars = carSpawner.spawnCars(ProfileTable.getTable(), GameData.roadTextures);
			// Three traffic bikes, 20, 40 and 60 ahead, at lateral offsets -4.2, 0 and 4.2: one
			// per lane.
			for (int i = 0; i < socialCars.length; i++) {
				socialCars[i] = new SocialCar(this,
						ModelLoader.createObjectFromConfig(w, this, 0, "car_social" + i), 1f);
				socialCars[i].placeOnRoute(playerCar, 20 * (i + 1), 4.2f * (i - 1));
			}
			updateLoadingProgress(80);
			raceHud = new RaceHud(this, this, w, animatedPanel, frameWidth, frameHeight);
			raceHud.init(aiCars.length);
			rocketShooter = new RocketShooter(this);
			carTraceEffect = new CarTraceEffect(this, w, playerCar);
			miniMap = new MiniMap(this, GameData.roadTextures, 0, 0);
			finishBanner = new FinishBanner(this, w);
			collisionSpark = new CollisionSpark(this, w);
			Camera cam = w.getCamera();
			// jPCT's y axis points down, so the camera sits 3 up and 10 behind the origin, looking
			// 50 ahead.
			cam.setPosition(0.0f, -3.0f, -10.0f);
			cam.lookAt(new SimpleVector(0.0f, -2.5f, 50.0f));
			updateLoadingProgress(95);
		} catch (Throwable e) {
			e.printStackTrace();
			releaseResources();
		}
	}

	/**
	 * One frame: the race states, physics in steps of at most 12 ms, effects, camera and drawing.
	 * Nothing moves while the race is frozen by a dialog.
	 */
	@Override
	protected void onFrameBufferReady(GL10 gl, FrameBuffer fb) {
		if (!paused || fb == null || isPaused || playerCar == null) {
			return;
		}
		// While frozen the interval is 0, so every timer and mover stands still but the scene is
		// still drawn.
		int interval = running ? 0 : fpsCounter.frameDelta();
		dispatchGameState(interval);
		float steer = computeSteer();
		// Cleared before the physics steps, so sparks show only on frames where handleCollision
		// reports contact.
		collisionSpark.setActive(false);
		updateGameStartAnimation(interval, steer);
		collisionSpark.updatePosition(playerCar);
		for (OilCanObstacle oilCan : oilCanList) {
			oilCan.applyHit(interval, true);
		}
		effectManager.removeNonRocketEffects(interval);
		rocketShooter.update(interval);
		raceHud.updateWeaponCountdown(interval);
		// The right trace follows the steering input and the left one follows the bike's lean.
		carTraceEffect.onSteerUpdate(CarTraceEffect.SIDE_RIGHT, interval, steer);
		carTraceEffect.onSteerUpdate(CarTraceEffect.SIDE_LEFT, interval, playerCar.getLeanRadians());
		carTraceEffect.updateTracker(playerCar, interval);
		updateCamera(interval);
		fb.clear(new RGBColor(50, 50, 100));
		world.renderScene(fb);
		world.draw(fb);
		animatedPanel.draw(fb, interval);
		fb.display();
	}

	/**
	 * The AI riders; the traffic, where a traffic rider the player has left well behind comes
	 * back ahead of it and glides to a lane; and the rockets, which move in the physics steps
	 * too, so that no rocket gets past a rider between two collision checks.
	 */
	@Override
	void advanceRiders(int interval, boolean last) {
		for (AiCar ai : aiCars) {
			ai.advanceTime(interval, last);
		}
		for (SocialCar car : socialCars) {
			// A result of 2 means the traffic bike is well behind. It is put back 20 ahead in its
			// current lane, and then glides to a random lane.
			if (playerCar.compareSegmentDistance(car) == 2) {
				car.placeOnRoute(playerCar, 20, car.getLateralOffset());
				// randomInt(-1, 1) gives -1, 0 or 1, the same three lanes used at the start.
				car.setTargetSpeed(4.2f * StringUtils.randomInt(-1, 1));
			}
			car.advanceTime(interval, last);
		}
		effectManager.removeRocketEffects(interval, last);
	}

	/**
	 * Touch steering (control mode 1) from the HUD's turn buttons, else the tilt: the angle of the
	 * sensor Y axis in whole degrees, halved.
	 */
	private float computeSteer() {
		if (GameData.contModel == 1) {
			return raceHud.getSteerDirection() * DifficultyConfig.touchSteerFactor;
		}
		// Below 0.1 the reading is treated as no tilt, which also avoids dividing by zero.
		float g = (float) Math.sqrt(sensorX * sensorX + sensorY * sensorY + sensorZ * sensorZ);
		// Example: sensorY at half of g is asin 0.5 = 30°, which gives 15 times the factor. The
		// int cast truncates, so 29.9° counts as 29.
		return g > 0.1f ? (int) Math.toDegrees(Math.asin(sensorY / g)) * 0.5f
				* DifficultyConfig.tiltSteerFactor : 0;
	}

	private void dispatchGameState(int interval) {
		switch (gameState) {
		case GAME_ENTER:
			enterGame();
			// Created on entering the race because GAME_RACE calls it every frame.
			overtakeTracker = new OvertakeTracker(raceHud, soundManager);
			break;
		case GAME_START_FLUSH:
			updateLoadingProgress(100);
			raceHud.startCountdown();
			// FLUSH lasts a single frame and starts the HUD countdown.
			gameState = GameState.GAME_START_321;
			break;
		case GAME_START_321:
			countdownTime += interval;
			// The countdown runs 4300 ms of unfrozen time, since the interval is 0 while a dialog
			// is up.
			if (countdownTime >= 4300) {
				if (GameData.isMusicPlaying()) {
					soundManager.getBgMusic().play();
				}
				gameState = GameState.GAME_RACE;
			}
			break;
		case GAME_RACE:
			raceTime += interval;
			overtakeTracker.tick(interval);
			int place = computeRank(playerCar, aiCars);
			// The overtake check runs only when the place improves; rank is updated afterwards.
			if (place < rank) {
				overtakeTracker.checkOvertake();
			}
			rank = place;
			raceHud.setTimeText(StringUtils.formatTime(raceTime));
			raceHud.setSpeedText(String.format("%03d",
					Math.min(999, (int) (playerCar.getSpeed() * 3.6f + 0.5f))));
			raceHud.setRankText(rank);
			raceHud.setPositionText(playerCar.getLap());
			// The banner shows during the final lap.
			finishBanner.setShown(playerCar.getLap() == GameData.getMapCircle());
			SimpleVector[] positions = new SimpleVector[aiCars.length + 1];
			for (int i = 0; i < aiCars.length; i++) {
				positions[i] = aiCars[i].getPosition();
			}
			// The player's position goes last, after every AI rider's.
			positions[aiCars.length] = playerCar.getPosition();
			miniMap.draw(raceHud, positions);
			// A lap number beyond the lap count means the player has crossed the finish.
			if (playerCar.getLap() > GameData.getMapCircle()) {
				gameState = GameState.GAME_OVER;
			}
			break;
		case GAME_OVER:
			soundManager.getBgMusic().stop();
			soundManager.playSound("race3d_win");
			recordResult();
			// GAME_OVER lasts one frame, so the result is recorded only once.
			gameState = GameState.GAME_OVER_DELAY;
			break;
		default:
			break;
		}
		// The player's bike follows the state every frame, including frames that change it.
		playerCar.setGameMode(gameState);
	}

	/**
	 * Stores the place, time, prize and best results of the road, pays the prize and the missions
	 * it completes, then shows the result dialog and checks the next road.
	 */
	void recordResult() {
		Stage road = GameData.getCurRoad();
		resultData = new RoundResult();
		resultData.setMode(GameData.getGameMode());
		resultData.setOrder(rank);
		resultData.setCurTime(raceTime);
		resultData.setGoldCoin(roundCoins);
		resultData.setCurAward(computeAward(road, rank));
		Stage next = GameData.getNextRoad();
		// Shows the next road's first-place prize, or 0 after the last road.
		resultData.setNextAward(next == null ? 0 : next.getThresholdTop());
		GameData.addCoinsAndSave(resultData.getCurAward(), true);
		// stars keeps the best place; 0 or less means the road has not been finished yet.
		if (road.getStars() <= 0 || rank < road.getStars()) {
			road.setStars(rank);
		}
		// The best time is the lowest; 0 or less means none has been set yet.
		if (road.getBestScoreMs() <= 0 || raceTime < road.getBestScoreMs()) {
			road.setBestScoreMs(raceTime);
		}
		resultData.setBestTime(road.getBestScoreMs());
		// Example: 300 coins plus a 1000 award at rate 0.5 scores 650, unless the minimum score is
		// higher.
		resultData.setCurScore(Math.max(GameData.getMinScore(),
				(int) ((roundCoins + resultData.getCurAward()) * GameData.getScoreRate())));
		GameData.setSavedIdx(resultData.getCurScore());
		if (resultData.getCurScore() > GameData.getSavedScore()) {
			GameData.setSavedScore(resultData.getCurScore(), true);
		}
		resultData.setBestScore(GameData.getSavedScore());
		MissionManager.playTimes++;
		for (Mission mission : MissionManager.getMissions()) {
			MissionManager.completeMission(mission);
		}
		MissionManager.saveMissions();
		RoadDataStore.getInstance(this).save();
		GameData.saveData();
		// Dialogs and toasts must run on the UI thread, while this is called from the frame code.
		uiHandler.post(new MainCarDialogRunnable(this));
		uiHandler.post(new MainSignRunnable(this));
		uiHandler.post(new ActivityRefreshRunnable(this));
	}

	/**
	 * A win opens the next road for free. A place outside the top three offers the next bike when
	 * the road needs a better one and the coins pay for it, else suggests a refit.
	 */
	void checkLevelUnlock() {
		Stage next = GameData.getNextRoad();
		int better = GameData.nextUnlockedCar(GameData.getCurCarIndex());
		// First place opens the next road only when it is still locked.
		if (rank == 1 && next != null && !next.isUnlocked()) {
			next.setUnlocked(true);
			RoadDataStore.getInstance(this).save();
			uiHandler.post(new MainUnlockRoadToast(this));
		} else if (rank > 3 && GameData.getRestrictionIndex() >= 0 && better >= 0
				&& GameData.getCoins() >= GameData.getCarByIndex(better).getPrice()) {
			// Reached only outside the top three, when a better bike exists and the coins cover
			// its price.
			MessageDialog dialog = new MessageDialog(this);
			dialog.setMessage(getString(R.string.get_better_car,
					GameData.getCarByIndex(better).getName(this)));
			dialog.setConfirmCallback(new MainUnlockRoadConfirm(this));
			dialog.show();
		} else if (rank > 3) {
			// Reached outside the top three when no better bike can be offered.
			if (GameData.getRestrictionIndex() < 0) {
				uiHandler.post(new MainBetterCarToast(this));
			}
			uiHandler.sendEmptyMessage(3);
		}
	}

	void showUpgradeTipDialog() {
		GameData.upgradeCarTipTimes++;
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessage(UnlockMessages.carUpgradeText(this));
		dialog.setConfirmCallback(new MainRefitConfirm(this));
		dialog.show();
	}

	/**
	 * The next road when it is open; a locked one is offered for sale first, and after the last
	 * road the race ends.
	 */
	void onLevelComplete() {
		Stage next = GameData.getNextRoad();
		// After the last road there is nothing to go on to, so the race is left.
		if (next == null) {
			releaseResources();
		} else if (!next.isUnlocked()) {
			// With the license check passed, the locked road is offered in a dialog; otherwise
			// payment starts at once.
			if (SdkHelper.checkLicense(this)) {
				MessageDialog dialog = new MessageDialog(this);
				dialog.setTitle(R.string.buy_road_title);
				dialog.setMessage(UnlockMessages.roadUnlockText(this));
				dialog.setShowAlipay(true);
				dialog.setConfirmCallback(new MainDialogDismissCallback(this, dialog));
				dialog.show();
			} else {
				showRewardDialog(false);
			}
		} else {
			GameData.setCurRoadIdx(GameData.getCurRoadIndex() + 1);
			// A player with a gift goes to NextActivity instead of straight into the next race.
			if (GameData.getPlayerInfo().hasGift()) {
				releaseResources();
				startActivity(new Intent(this, NextActivity.class));
			} else {
				restartActivity();
			}
		}
	}

	/**
	 * Buys every road; alipay uses the pay code 100 higher.
	 */
	void showRewardDialog(boolean alipay) {
		BuyDialogManager buyDialogManager = new BuyDialogManager(this);
		buyDialogManager.setListener(new MainPurchaseCallback(this));
		// Alipay adds 100 to the pay code: 134 instead of 34.
		buyDialogManager.startPayment(alipay ? 134 : 34, 600);
	}

	void tryStartGame() {
		restartActivity();
	}

	void restartActivity() {
		releaseResources();
		GameData.startGameScreen(this);
	}

	public void startUpload() {
		uploadProgressDialog = ProgressDialog.show(this, null, null, true, true,
				new MainUploadCancelListener(this));
		uploadTask = new DataLoadThread(this, uploadData);
		uploadTask.start();
	}

	/**
	 * Leaves the race for the garage: the rest of the world, the race data and the test-drive
	 * car are let go.
	 */
	public void releaseResources() {
		// Set first, so the frame and pause code stop before the world is cleared.
		isPaused = true;
		if (soundManager != null) {
			soundManager.getBgMusic().stop();
		}
		testDriveState.cancelOffer();
		// Drops every pending post, so no dialog or toast appears after leaving.
		uiHandler.removeCallbacksAndMessages(null);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (world != null) {
			world.removeAll();
			world = null;
		}
		TrackMover.resetAll();
		ObsRingNode.destroyRing();
		GameData.roadObstacles = null;
		GameData.roadTextures = null;
		// Tournament mode is set in onCreate and cleared here on leaving.
		GameData.setTournamentMode(false);
		finish();
	}

	/**
	 * The nearest racer ahead of the player, within a tenth of the track, for the rocket.
	 */
	public TrackMover findTargetInRange() {
		TrackMover target = null;
		for (AiCar ai : aiCars) {
			// Only unfinished AI riders just ahead, with the player in range. Among these the
			// nearest wins, since a target ahead of the candidate is replaced.
			if (!ai.isFinished() && playerCar.compareSegmentDistance(ai) == 0
					&& ai.compareSegmentDistance(playerCar) == 1
					&& (target == null || target.isAheadOf(ai))) {
				target = ai;
			}
		}
		return target;
	}

	public boolean isAccelerating() {
		return effectManager.hasEffect(playerCar, WeaponType.Accelerator);
	}

	public List getOilCanList() {
		return oilCanList;
	}

	/**
	 * true freezes the race (sound, countdown, frames), false goes on; every dialog ends with
	 * false.
	 */
	void setSpeedBoost(boolean enable) {
		soundManager.setSuspended(enable);
		// running set to true freezes the frame interval to 0.
		running = enable;
		if (gameState == GameState.GAME_START_321) {
			if (enable) {
				raceHud.pauseCountdown();
			} else {
				raceHud.resumeCountdown();
			}
		}
	}

	private void showPauseDialog() {
		setSpeedBoost(true);
		// A second pause dialog is never stacked, but the race freezes either way.
		if (pauseDialog == null || !pauseDialog.isShowing()) {
			pauseDialog = new MessageDialog(this, R.string.tip, R.string.game_pause_content);
			pauseDialog.setConfirmText(R.string.game_pause_exit);
			pauseDialog.setCancelText(R.string.game_pause_continue);
			// Not cancelable, so only the exit and continue buttons close it.
			pauseDialog.setCancelable(false);
			pauseDialog.setConfirmCallback(new ExitConfirmListener(this));
			pauseDialog.setCancelClickListener(new DismissClickListener(this));
			pauseDialog.show();
		}
	}

	/**
	 * Uses one item of the kind, or offers to buy some when none is left; a free one (the item
	 * slot's) costs nothing. A rocket needs a racer ahead to lock on to. Returns whether it was
	 * used.
	 */
	private boolean useItem(WeaponType type, boolean free) {
		TrackMover target = findTargetInRange();
		// The target is checked before any stock is spent, so a rocket with nothing to lock on to
		// costs nothing.
		if (type == WeaponType.Rocket && target == null) {
			return false;
		}
		// Nitro spends tokens, a rocket spends credits and a shield spends fuel. A free item
		// spends nothing.
		boolean spent = free || (type == WeaponType.Accelerator ? GameData.spendTokens(1, false)
				: type == WeaponType.Rocket ? GameData.spendCredits(1, false)
						: GameData.spendFuel(1, false));
		if (!spent) {
			// The race freezes while buying; the buy dialog ends with the unfreeze, as every
			// dialog does.
			setSpeedBoost(true);
			PropBuyDialog dialog = new PropBuyDialog(this, type == WeaponType.Accelerator
					? KeyKind.KEY_SPEED : type == WeaponType.Rocket ? KeyKind.KEY_ROCKET
							: KeyKind.KEY_SAFE, R.string.confirm, R.string.cancel, 1, false);
			dialog.setCallback(new BuyResultListener(this));
			// When the player info is not visible, the purchase starts without showing the dialog.
			if (GameData.getPlayerInfo().isVisible()) {
				dialog.show();
			} else {
				dialog.purchase();
			}
			return false;
		}
		if (type == WeaponType.Accelerator) {
			soundManager.playSound("s_acc");
			effectManager.addEffect(playerCar, WeaponType.Accelerator);
			playerCar.applyBoost(GoldConfig.boostDuration);
			raceHud.updateAccelCount();
		} else if (type == WeaponType.Rocket) {
			rocketShooter.lockOn(target,
					effectManager.updateEffectTarget(playerCar, target, WeaponType.Rocket));
			raceHud.updateRocketCount();
		} else {
			effectManager.addEffect(playerCar, WeaponType.Shield);
			raceHud.updateShieldCount();
		}
		return true;
	}

	/**
	 * Two riders touching throw sparks at the player's bike when it is one of them.
	 */
	@Override
	void handleCollision(TrackMover v1, TrackMover v2) {
		if (v1 == playerCar || v2 == playerCar) {
			collisionSpark.setActive(true);
			// The spark is placed relative to the other rider in the contact.
			collisionSpark.updateOffset(playerCar, v1 == playerCar ? v2 : v1);
		}
	}

	/**
	 * A prop box the player rides through while the item slot is empty rolls an item into it.
	 */
	@Override
	void handlePropBox(TrackMover v1, Object3D box) {
		// Type_end marks an empty item slot.
		if (v1 == playerCar && box.getVisibility()
				&& raceHud.getPendingWeapon() == WeaponType.Type_end) {
			box.setVisibility(false);
			// Each of the three slot items is equally likely.
			raceHud.setWeapon(SLOT_ITEMS[StringUtils.randomInt(0, SLOT_ITEMS.length - 1)], 2000);
		}
	}

	@Override
	void maybeGiveWeapon(TrackMover v) {
		if (v == playerCar) {
			effectManager.addEffect(playerCar, WeaponType.Accelerator);
			playerCar.applyBoost(GoldConfig.boostDuration);
		}
	}

	@Override
	void handleSpeedPickup(TrackMover v1, Object3D obstacle, float scale) {
		if (v1 == playerCar && obstacle.getVisibility()) {
			int value = TrackObstacle.scoreFor(scale);
			roundCoins += value;
			// Coins are saved at pickup; roundCoins only adds up the total for the result dialog.
			GameData.addCoinsAndSave(value, false);
			obstacle.setVisibility(false);
			soundManager.playSound("race3d_get_glod");
		}
	}

	/**
	 * An oil can is kicked along by the rider that hits it.
	 */
	@Override
	void handleOilCan(TrackMover v1, TrackMover oilCan) {
		((OilCanObstacle) oilCan).launch(1000, v1.getSpeed(), v1);
	}

	/**
	 * A road-edge hit vibrates and wears the player's bike unless the shield takes it.
	 */
	@Override
	void handleUserCarHitOrRoad(TrackMover trackMover) {
		if (trackMover != playerCar) {
			return;
		}
		// The bike vibrates on every hit, even one the shield takes.
		vibratorUtil.vibrate(300);
		if (effectManager.hasEffect(playerCar, WeaponType.Shield)) {
			// The shield absorbs one hit and is then removed.
			effectManager.removeEffect(playerCar, WeaponType.Shield);
		} else if (playerCar.shouldUpdateCrashEvent(raceTime)) {
			// The value passed is capped at 500.
			GameData.addLevelToCar(Math.min(500, GameData.getCurCarSpeed() + 1));
		}
	}

	/**
	 * HUD buttons act only during the race: 1 nitro, 2 rocket, 3 shield, 6/7 touch or tilt
	 * steering, 8 the item slot's item.
	 */
	@Override
	public Boolean accept(TouchResult e) {
		// Only clicks and long clicks count, and only while racing.
		if (gameState != GameState.GAME_RACE || (e.action != TouchAction.CLICKED
				&& e.action != TouchAction.LONGCLICKED)) {
			return false;
		}
		switch (e.index) {
		case 1:
			useItem(WeaponType.Accelerator, false);
			break;
		case 2:
			useItem(WeaponType.Rocket, false);
			break;
		case 3:
			useItem(WeaponType.Shield, false);
			break;
		case 8:
			// The slot is cleared only once its item is used, so a rocket with no target stays in
			// the slot.
			if (raceHud.getPendingWeapon() != WeaponType.Type_end
					&& useItem(raceHud.getPendingWeapon(), true)) {
				raceHud.setWeapon(WeaponType.Type_end, 0);
			}
			break;
		case 6:
		case 7:
			// Button 6 selects touch steering (contModel 1) and button 7 selects tilt.
			GameData.contModel = e.index == 6 ? 1 : 0;
			raceHud.updateButtonStates();
			break;
		default:
			break;
		}
		// Every other touch during the race is consumed as well.
		return true;
	}

	/**
	 * Back is ignored while loading, leaves after the finish and pauses during the race.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyUp(keyCode, event);
		}
		// After the finish, back leaves the race; during ENTER and FLUSH it is ignored.
		if (gameState == GameState.GAME_OVER_DELAY) {
			releaseResources();
		} else if (gameState != GameState.GAME_ENTER && gameState != GameState.GAME_START_FLUSH) {
			// Returning true keeps the system from closing the activity on back.
			showPauseDialog();
		}
		return true;
	}

	@Override
	protected void onPause() {
		// Pauses only during the race and only if the race is not already frozen.
		if (!isPaused && gameState == GameState.GAME_RACE && !running) {
			showPauseDialog();
		}
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.info("MainActivity Create Start");
		screenScaler = ScreenScaler.getInstance(this);
		// Static mover and model state from an earlier race is cleared before this one starts.
		TrackMover.resetAll();
		ModelLoader.clearCache();
		vibratorUtil = new VibratorUtil(this);
		// Set before super.onCreate, so the race is set up in tournament mode.
		GameData.setTournamentMode(true);
		testDriveState.addDrive();
		testDriveState.offerNextCar();
		super.onCreate(savedInstanceState);
		initLoadingView(new RefreshHost(this));
		addContentView(loadingView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		Rocket.missileSpeed = 202.77779f;
	}
}
