package com.garriro.moto.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.data2.TouchAction;
import com.garriro.moto.data2.TouchResult;
import com.garriro.moto.dialog.EndGameDialog4;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.PropBuyDialog;
import com.garriro.moto.model.Stage;
import com.garriro.moto.track.TrackMover;
import com.hzlh.blmthd.R;
import com.threed.jpct.Object3D;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainActivityTest {
	private MainActivity race;
	private GameRenderer renderer;

	/**
	 * A fresh process, then the race as the garage opens it on road 2, drawn by its own renderer
	 * until the loading screen is gone.
	 */
	@Before
	public void startRace() throws Exception {
		for (String name : new String[] { "UserConfig", "GameConfig", "CarStore", "RoadDataStore",
				"SpeedRaceStore", "MissionStore", "GameInitConfig", "MonthCardData", "PlayDataStore",
				"UpdateDataStore" }) {
			Field instance = Class.forName("com.garriro.moto.data." + name).getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		GameData.initData(RuntimeEnvironment.getApplication());
		GameData.setGameMode(GameMode.Normal);
		GameData.setCurRoadIdx(2);
		Activity garage = Robolectric.buildActivity(Activity.class).setup().get();
		GameData.startGameScreen(garage);
		Intent intent = shadowOf(garage).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		race = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		renderer = new GameRenderer(race);
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		frames(3);
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(null);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private MessageDialog latestMessage() {
		return (MessageDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void raceLoadsStartsAndSteersByTouch() {
		assertEquals(View.GONE, race.loadingView.getVisibility());
		frames(400);
		TouchResult touchSteering = new TouchResult();
		touchSteering.action = TouchAction.CLICKED;
		touchSteering.index = 6;
		race.accept(touchSteering);
		long start = SystemClock.uptimeMillis();
		race.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 5, 200, 0));
		assertEquals(-5, race.raceHud.getSteerDirection());
		frames(5);
		assertTrue(race.raceTime > 0);
	}

	@Test
	public void backPausesUntilContinueAndExitLeavesTheRace() {
		frames(10);
		race.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(race.getRunning());
		race.pauseDialog.findViewById(R.id.btn_alert_dialog_cancel).performClick();
		assertFalse(race.pauseDialog.isShowing());
		assertFalse(race.getRunning());
		race.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		race.pauseDialog.getConfirmButton().performClick();
		assertTrue(race.isFinishing());
	}

	@Test
	public void nitroSpendsATokenAndNoneLeftOffersToBuy() {
		frames(400);
		GameData.addTokens(1 - GameData.getTokenCount(), false);
		TouchResult nitro = new TouchResult();
		nitro.action = TouchAction.CLICKED;
		nitro.index = 1;
		assertTrue(race.accept(nitro));
		assertEquals(0, GameData.getTokenCount());
		assertTrue(race.isAccelerating());
		race.accept(nitro);
		assertTrue(ShadowDialog.getLatestDialog() instanceof PropBuyDialog);
		assertTrue(race.getRunning());
	}

	/**
	 * Rank counts the riders that finished or are ahead; a win pays the road's first prize with
	 * the racer's bonus, keeps the best place and time, and opens the next road. A fifth place
	 * pays nothing, keeps the best and suggests a refit.
	 */
	@Test
	public void raceEndRanksPaysKeepsTheBestAndUnlocksTheNextRoad() {
		TrackMover player = new TrackMover(new Object3D(1)) {{ lap = 1; segmentIndex = 10; }};
		TrackMover[] riders = {
				new TrackMover(new Object3D(1)) {{ lap = 2; }},
				new TrackMover(new Object3D(1)) {{ lap = 1; segmentIndex = 5; }},
				new TrackMover(new Object3D(1)) {{ finished = true; }} };
		assertEquals(3, MainActivity.computeRank(player, riders));

		Stage road = GameData.getCurRoad();
		Stage next = GameData.getNextRoad();
		next.setLocked(false); // the flag reads "open", as RoadDataStore's IsUnlock keys
		long coins = GameData.getCoins();
		race.rank = 1;
		race.raceTime = 60000;
		race.recordResult();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof EndGameDialog4);
		int prize = road.getThresholdTop();
		assertEquals(coins + prize + (int) (prize * (GameData.getSelectedCar().getGrip() / 100f)),
				GameData.getCoins());
		assertEquals(1, road.getStars());
		assertEquals(60000, road.getBestScoreMs());
		assertTrue(next.isLocked());

		coins = GameData.getCoins();
		race.rank = 5;
		race.raceTime = 70000;
		race.recordResult();
		race.checkLevelUnlock();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(coins, GameData.getCoins());
		assertEquals(1, road.getStars());
		assertEquals(60000, road.getBestScoreMs());
		assertTrue(latestMessage().isShowing());
	}

	/**
	 * From the second drive on, the next locked bike above the road's tier is lent for the race;
	 * at the end the home bike is back and the lent one is offered for sale.
	 */
	@Test
	public void testDriveLendsTheNextLockedBikeAndOffersItAtTheEnd() {
		int home = GameData.getCurCarIndex();
		GameData.testDriveFailCount = 1;
		MainActivity drive = Robolectric.buildActivity(MainActivity.class).setup().get();
		int lent = GameData.getCurCarIndex();
		assertFalse(GameData.getCars()[lent].isUnlocked());
		drive.rank = 1;
		drive.recordResult();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(home, GameData.getCurCarIndex());
		assertTrue(((TextView) latestMessage().findViewById(R.id.tv_alert_dialog_msg)).getText()
				.toString().contains(GameData.getCars()[lent].getName(drive)));
	}

	@Test
	public void tournamentUploadWithoutNetworkSaysSo() throws Exception {
		GameData.setGameMode(GameMode.Tournament);
		ConnectivityManager connectivity = (ConnectivityManager) race
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		View upload = new View(race);
		upload.setId(R.id.btn_Upload);
		race.onButtonClickListener.onClick(upload);
		race.uploadTask.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(race.uploadProgressDialog.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
