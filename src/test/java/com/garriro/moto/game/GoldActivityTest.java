package com.garriro.moto.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garriro.moto.activity.FreshStart;
import com.garriro.moto.config.GameState;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.data2.TouchAction;
import com.garriro.moto.data2.TouchResult;
import com.garriro.moto.dialog.EndGameDialog3;
import com.garriro.moto.track.ObstacleType;
import com.garriro.moto.track.PathSegment;
import com.garriro.moto.track.TrackObstacle;
import com.hzlh.blmthd.R;
import com.threed.jpct.Object3D;

import cn.cmgame.billing.api.GameInterface;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Gold mode as the garage's track tab opens it (road 1), drawn by the game's own renderer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GoldActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private GuideActivity guide;
	private ActivityController<GoldActivity> run;
	private GoldActivity gold;
	private GameRenderer renderer;

	/** A player who has opened road 1, the gold map, in a fresh process. */
	@Before
	public void freshProcess() throws Exception {
		// Road 1 is unlocked before the process starts, so the reload sees it.
		app.getSharedPreferences("RoadData", Context.MODE_PRIVATE).edit().putBoolean("IsUnlock1", true).commit();
		FreshStart.newProcess();
	}

	/** Billing back to unpaid, and the run left as the game leaves it (the process lives on). */
	@After
	public void unpaidAgain() {
		GameInterface.setBillingResultForTest(GameInterface.UNPAID);
		// The run is only left if it is not already finishing.
		if (gold != null && !gold.isFinishing()) gold.exitGame();
	}

	private static void idle() {
		// 100 steps of 10 ms make 1 s.
		FreshStart.runClock(100);
	}

	/** The garage's track tab, moved on to road 1, and its go-on button: the activity it starts. */
	private Intent goOnGoldRoad() {
		// The garage is built once per test; later calls only press go-on again.
		if (guide == null) {
			guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
			idle();
			guide.findViewById(R.id.radio_standardmode).performClick();
			idle();
			guide.findViewById(R.id.selMapRightBg).performClick();
			idle();
			assertEquals(1, GameData.getCurRoadIndex());
		}
		guide.findViewById(R.id.goOnBtn).performClick();
		idle();
		// This is null when go-on opened a dialog instead of starting an activity.
		return shadowOf(guide).getNextStartedActivity();
	}

	private void startRun(Intent intent) {
		assertEquals(GoldActivity.class.getName(), intent.getComponent().getClassName());
		run = Robolectric.buildActivity(GoldActivity.class, intent).setup();
		gold = run.get();
		// The renderer is driven by hand, created then changed then drawn, in the GL thread's
		// order.
		renderer = new GameRenderer(gold);
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		frames(3);
		assertEquals(View.GONE, gold.loadingView.getVisibility());
	}

	/**
	 * Starts a run as the garage's start does on road 1, and draws frames through the start
	 * lights (4.3 s, at most 50 ms a frame).
	 */
	private void startRace() {
		GameData.setCurRoadIdx(1);
		GameData.setGameMode(GameMode.Normal);
		Activity garage = Robolectric.buildActivity(Activity.class).setup().get();
		GameData.startGameScreen(garage);
		startRun(shadowOf(garage).getNextStartedActivity());
		// 4.3 s at 50 ms a frame needs 86 frames; 400 leaves a wide margin.
		frames(400);
		assertEquals(GameState.GAME_RACE, gold.gameState);
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(null);
			// Each frame also moves the main looper on by 20 ms, so posted work runs between
			// frames.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/**
	 * A finger held on the left half of the screen (the HUD's left turn area) until the race
	 * clock reads timeLeft ms.
	 */
	private void holdLeftUntil(int timeLeft) {
		long t = SystemClock.uptimeMillis();
		// x = 5 is in the left half of the 800-wide screen.
		gold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 200, 0));
		// All events share t as their down time, so they form one gesture. The 5000-frame bound
		// stops a clock that never reaches timeLeft.
		for (int i = 0; i < 5000 && gold.gameTimer.getTime() > timeLeft; i++) {
			gold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, 200, 0));
			frames(1);
		}
		gold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 200, 0));
	}

	private boolean tap(int hudId) {
		// The tap goes straight to accept as a CLICKED result for the given HUD index.
		TouchResult click = new TouchResult();
		click.action = TouchAction.CLICKED;
		click.index = hudId;
		boolean handled = gold.accept(click);
		idle();
		return handled;
	}

	private static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d != null && d.isShowing());
		return d;
	}

	private static void confirm() {
		dialog().findViewById(R.id.btn_alert_dialog_confirm).performClick();
		idle();
	}

	/**
	 * The first go-on on road 1 opens a free run and starts the 5 h wait, which a new process
	 * keeps; until it is over a ticket is offered, which the billing stand-in leaves unpaid.
	 */
	@Test
	public void goldRunIsFreeOnceEveryFiveHoursElseNeedsATicket() throws Exception {
		startRun(goOnGoldRoad());
		run.pause();
		FreshStart.newProcess();

		// null here means the ticket offer opened instead of a run.
		assertNull(goOnGoldRoad());
		confirm();
		assertNull(shadowOf(guide).getNextStartedActivity());

		GameInterface.setBillingResultForTest(GameInterface.PAID);
		assertNull(goOnGoldRoad());
		confirm();
		assertEquals(GoldActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		GameInterface.setBillingResultForTest(GameInterface.UNPAID);
		// Moving the last run 5 h back ends the wait.
		GameData.goldTimeLast -= 5 * 3600 * 1000L;
		assertEquals(GoldActivity.class.getName(), goOnGoldRoad().getComponent().getClassName());
	}

	/**
	 * The bike rides on along the built road, touch steering moves it across, the coins it rides
	 * through are counted; when the 40 s are up doubling them is offered, paid with diamonds it adds
	 * the round's coins again, then the result dialog shows and the best is saved.
	 */
	@Test
	public void goldRunRidesSteersCollectsCoinsAndSavesTheBest() {
		startRace();
		GameData.addLevelPoints(200, true);
		int segment = gold.playerCar.getSegmentIndex();
		long coins = GameData.getCoins() - GameData.getRoundCoins(); // the balance before this run's coins
		assertTrue(gold.playerCar.getSpeed() > 0);

		tap(6);
		// Half a second of race is spent steering left.
		holdLeftUntil(gold.gameTimer.getTime() - 500);
		// Steering left gives a negative lateral offset.
		assertTrue(gold.playerCar.getLateralOffset() < -1);
		for (int i = 0; i < 5000 && gold.gameTimer.getTime() > 30000; i++) frames(1);
		assertTrue(gold.playerCar.getSegmentIndex() > segment);
		assertTrue(GameData.getRoundCoins() > 0);
		assertEquals(coins + GameData.getRoundCoins(), GameData.getCoins());

		// 10 s before the end more time is offered once; declined, the run goes on.
		for (int i = 0; i < 5000 && !gold.getRunning(); i++) frames(1);
		assertTrue(gold.gameTimer.getTime() <= 10000);
		dialog().findViewById(R.id.btn_alert_dialog_cancel).performClick();
		for (int i = 0; i < 5000 && gold.gameState != GameState.GAME_END; i++) frames(1);
		assertEquals(GameState.GAME_END, gold.gameState);
		coins = GameData.getCoins();
		// The message's values are the round's coins, twice that, 200 diamonds and a price of 2.0.
		assertEquals(app.getString(R.string.gold_end_double_show, GameData.getRoundCoins(), GameData.getRoundCoins() * 2, 200, 2.0f),
				((TextView) dialog().findViewById(R.id.tv_alert_dialog_msg)).getText().toString());
		confirm();
		// The 200 diamonds are all spent on doubling.
		assertEquals(0, GameData.getLevelCount());
		assertEquals(coins + GameData.getRoundCoins(), GameData.getCoins());
		assertTrue(dialog() instanceof EndGameDialog3);
		assertEquals(GameData.getRoundCoins(), GameData.bestGoldNum);
		// Pausing saves bestGoldNum to the prefs.
		run.pause();
		assertEquals(GameData.getRoundCoins(),
				app.getSharedPreferences("UserConfig", Context.MODE_PRIVATE).getInt("bestGoldNum", 0));
		gold.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(gold.isFinishing());
	}

	/**
	 * Nitro spends a token and speeds up; magnet, more time and double coin are paid with
	 * diamonds, or through billing, which stays unpaid unless billing answers paid. Each dialog
	 * freezes the run until it closes.
	 */
	@Test
	public void boostsWorkForDiamondsAndBillingOnlyWhenPaid() {
		startRace();
		GameData.addTokens(1, false);
		float speed = gold.playerCar.getSpeed();
		tap(1);
		frames(20);
		assertEquals(0, GameData.getTokenCount());
		assertTrue(gold.playerCar.getSpeed() > speed);

		tap(2);
		assertTrue(gold.getRunning());
		// Without diamonds the offer shows its price in yuan.
		assertTrue(((TextView) dialog().findViewById(R.id.tv_alert_dialog_msg)).getText().toString().endsWith(app.getString(R.string.price, 2.0f)));
		confirm();
		// Confirming without diamonds leaves the run held. Only the cancel that follows releases
		// it.
		assertTrue(gold.getRunning());
		dialog().findViewById(R.id.btn_alert_dialog_cancel).performClick();
		assertFalse(gold.getRunning());
		assertFalse(app.getString(R.string.gold_magnet_success, 20).equals(ShadowToast.getTextOfLatestToast()));

		GameData.addLevelPoints(10000, true);
		tap(2);
		confirm();
		assertEquals(app.getString(R.string.gold_magnet_success, 20), ShadowToast.getTextOfLatestToast());
		assertTrue(GameData.getLevelCount() < 10000);

		int time = gold.gameTimer.getTime();
		tap(3);
		confirm();
		// More time adds 20000 ms.
		assertEquals(time + 20000, gold.gameTimer.getTime());

		tap(8);
		confirm();
		assertTrue(gold.playerCar.isDoubleCoin());
		// A second double coin while one is active only shows a toast and does not hold the run.
		tap(8);
		assertEquals(app.getString(R.string.gold_double_time), ShadowToast.getTextOfLatestToast());
		assertFalse(gold.getRunning());

		// With no diamonds left, more time goes through billing.
		GameData.spendLevelPoints(GameData.getLevelCount(), true);
		GameInterface.setBillingResultForTest(GameInterface.PAID);
		time = gold.gameTimer.getTime();
		tap(3);
		confirm();
		assertEquals(time + 20000, gold.gameTimer.getTime());
	}

	/**
	 * Back during loading is ignored; in the race Back or leaving the app freezes it under the
	 * pause dialog; continue resumes, exit leaves the run.
	 */
	@Test
	public void pauseFreezesTheRunUntilContinueAndExitLeavesIt() {
		startRace();
		// Set directly to stand for loading. Back is consumed without holding the run.
		gold.gameState = GameState.GAME_ENTER;
		assertTrue(gold.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertFalse(gold.getRunning());
		gold.gameState = GameState.GAME_RACE;

		gold.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(gold.pauseDialog.isShowing());
		int segment = gold.playerCar.getSegmentIndex();
		float offset = gold.playerCar.getOffsetInSegment();
		frames(3);
		assertEquals(segment, gold.playerCar.getSegmentIndex());
		// A zero delta, because a held run must not move at all.
		assertEquals(offset, gold.playerCar.getOffsetInSegment(), 0f);
		gold.pauseDialog.findViewById(R.id.btn_alert_dialog_cancel).performClick();
		assertFalse(gold.getRunning());
		frames(50);
		assertTrue(gold.playerCar.getOffsetInSegment() != offset);

		// Leaving and returning to the app shows the pause dialog and holds the run again.
		run.pause().resume();
		assertTrue(gold.pauseDialog.isShowing());
		assertTrue(gold.getRunning());
		gold.pauseDialog.getConfirmButton().performClick();
		assertTrue(gold.isFinishing());
	}

	/**
	 * A coin is reached within its half-size plus the bike's reach, is counted once (it hides),
	 * and counts double under double coin.
	 */
	@Test
	public void coinsArePickedUpByDistanceOnceAndDoubleUnderDoubleCoin() {
		startRace();
		PathSegment here = GameData.roadTextures[gold.playerCar.getSegmentIndex()];
		TrackObstacle coin = new TrackObstacle(here.getSegmentId(), 10f, 2.3f, 1f, 1f);
		assertTrue(coin.collidesWith(here, 11.5f, 1.5f, 0.3f, 1f));
		assertFalse(coin.collidesWith(here, 10f, 0.9f, 0.3f, 1f));
		assertFalse(coin.collidesWith(here, 12.5f, 2.3f, 0.3f, 1f));

		int round = GameData.getRoundCoins();
		coin.setType(ObstacleType.OBS_TYPE_GOLD);
		coin.applyScale(1f);
		coin.setModel(new Object3D(1));
		// The second collision adds nothing, because the first one hides the coin.
		gold.onCollision(gold.playerCar, null, coin);
		gold.onCollision(gold.playerCar, null, coin);
		assertEquals(round + TrackObstacle.scoreFor(1f), GameData.getRoundCoins());

		gold.playerCar.startDoubleCoin(20000);
		// Shown again so the same coin can be collected again.
		coin.getModel().setVisibility(true);
		gold.onCollision(gold.playerCar, null, coin);
		// 1 + 2 under double coin gives 3 scores in all.
		assertEquals(round + 3 * TrackObstacle.scoreFor(1f), GameData.getRoundCoins());
	}

	/** Riding along the road edge wears the bike, at most once every 5 s of race. */
	@Test
	public void edgeHitsWearTheBikeAtMostOnceEveryFiveSeconds() {
		startRace();
		tap(6);
		// From 40 s of race: 4.5 s in there is no wear yet, 9.9 s in there is one, and 13 s in
		// there is a second.
		holdLeftUntil(35500);
		assertEquals(0, GameData.getCurCar().getRating());
		holdLeftUntil(30100);
		assertEquals(1, GameData.getCurCar().getRating());
		holdLeftUntil(27000);
		assertEquals(2, GameData.getCurCar().getRating());
	}
}
