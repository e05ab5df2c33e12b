package com.garriro.moto.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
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
import com.garriro.moto.data2.TextLine;
import com.garriro.moto.data2.TouchAction;
import com.garriro.moto.data2.TouchResult;
import com.garriro.moto.dialog.EndGameDialog4;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.PropBuyDialog;
import com.garriro.moto.game.hud.RaceHud;
import com.garriro.moto.model.Stage;
import com.garriro.moto.track.AiCar;
import com.garriro.moto.track.SocialCar;
import com.garriro.moto.track.TrackMover;
import com.hzlh.blmthd.R;
import com.threed.jpct.Object3D;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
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
	private GuideActivity guide;
	private MainActivity race;
	private GameRenderer renderer;

	/** A fresh process of a returning player who has opened roads 1 to 3. */
	@Before
	public void freshProcess() throws Exception {
		// Keys written before FreshStart.newProcess() so the reloaded save-data stores read them;
		// roads 1 to 3 must be open for goOn to step through them.
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("UserConfig", Context.MODE_PRIVATE).edit().putBoolean("IsFirst", false).commit();
		app.getSharedPreferences("RoadData", Context.MODE_PRIVATE).edit()
				.putBoolean("IsUnlock1", true).putBoolean("IsUnlock2", true).putBoolean("IsUnlock3", true).commit();
		FreshStart.newProcess();
	}

	/** The race left as the game leaves it: the process lives on. */
	@After
	public void leaveTheRace() {
		// A race already finishing, as after the pause dialog's confirm, is not released a second
		// time.
		if (race != null && !race.isFinishing()) race.releaseResources();
	}

	/** The garage's track tab moved to the road, and the activity its go-on button starts. */
	private Intent goOn(int road) {
		// One garage per test: later calls reuse it and only move the track tab.
		if (guide == null) {
			guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
			FreshStart.runClock(100);
			guide.findViewById(R.id.radio_standardmode).performClick();
			FreshStart.runClock(100);
		}
		// Steps one road per click, right while the current index is below the target and left
		// while above, running the clock so the tab updates before the next check.
		while (GameData.getCurRoadIndex() != road) {
			guide.findViewById(GameData.getCurRoadIndex() < road ? R.id.selMapRightBg : R.id.selMapLeftBg).performClick();
			FreshStart.runClock(100);
		}
		guide.findViewById(R.id.goOnBtn).performClick();
		FreshStart.runClock(100);
		// The started intent is taken from the garage, not launched; start() builds the activity
		// from it.
		return shadowOf(guide).getNextStartedActivity();
	}

	/** The race the intent starts, drawn by its own renderer until the loading screen is gone. */
	private void start(Intent intent) {
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		race = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// The renderer is driven by hand with no GL context, so the surface calls pass null and an
		// 800 by 480 size matching the qualifiers.
		renderer = new GameRenderer(race);
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		// Three frames are enough for the loading view to be gone; raceLoadsStartsAndSteersByTouch
		// asserts it.
		frames(3);
	}

	/**
	 * Each frame advances the main looper 50 ms, so frames(400) is 20 s of clock and frames(20000)
	 * is 1000 s.
	 */
	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(null);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private void tap(int hudId) {
		TouchResult click = new TouchResult();
		click.action = TouchAction.CLICKED;
		click.index = hudId;
		race.accept(click);
	}

	/** The rider put two segments ahead of the player, in its lane. */
	private AiCar riderAhead() {
		AiCar rider = race.aiCars[0];
		// The modulo wraps the segment index to the lap's start when the player is within two
		// segments of the road's end.
		rider.setPosition((race.playerCar.getSegmentIndex() + 2) % GameData.roadTextures.length,
				race.playerCar.getOffsetInSegment(), race.playerCar.getLateralOffset());
		return rider;
	}

	private MessageDialog latestMessage() {
		return (MessageDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void raceLoadsStartsAndSteersByTouch() {
		start(goOn(2));
		assertEquals(View.GONE, race.loadingView.getVisibility());
		// 20 s of clock, so the race is under way before steering is tested.
		frames(400);
		TouchResult touchSteering = new TouchResult();
		touchSteering.action = TouchAction.CLICKED;
		touchSteering.index = 6;
		race.accept(touchSteering);
		long start = SystemClock.uptimeMillis();
		// A touch at x=5, at the left edge of the 800-wide surface; the HUD then reports a steer
		// direction of -5.
		race.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 5, 200, 0));
		assertEquals(-5, race.raceHud.getSteerDirection());
		frames(5);
		assertTrue(race.raceTime > 0);
	}

	@Test
	public void backPausesUntilContinueAndExitLeavesTheRace() {
		start(goOn(2));
		frames(10);
		// The first back shows the pause dialog; getRunning() reads true while it shows and false
		// once it is cancelled.
		race.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(race.getRunning());
		race.pauseDialog.findViewById(R.id.btn_alert_dialog_cancel).performClick();
		assertFalse(race.pauseDialog.isShowing());
		assertFalse(race.getRunning());
		// A second back shows the dialog again, and its confirm button finishes the activity.
		race.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		race.pauseDialog.getConfirmButton().performClick();
		assertTrue(race.isFinishing());
	}

	@Test
	public void nitroSpendsATokenAndNoneLeftOffersToBuy() {
		start(goOn(2));
		frames(400);
		// Adds the difference to 1, negative when there are more, so exactly one token remains
		// whatever the balance.
		GameData.addTokens(1 - GameData.getTokenCount(), false);
		TouchResult nitro = new TouchResult();
		nitro.action = TouchAction.CLICKED;
		nitro.index = 1;
		assertTrue(race.accept(nitro));
		assertEquals(0, GameData.getTokenCount());
		assertTrue(race.isAccelerating());
		// With no token left the second nitro opens the buy dialog, and the race keeps running
		// behind it.
		race.accept(nitro);
		assertTrue(ShadowDialog.getLatestDialog() instanceof PropBuyDialog);
		assertTrue(race.getRunning());
	}

	/**
	 * Rank counts the riders that finished or are ahead; a win pays the road's first prize with
	 * the racer's bonus and road 2's first-win mission (200,000), keeps the best place and time,
	 * and opens the next road. A fifth place pays nothing, keeps the best and suggests a refit.
	 */
	@Test
	public void raceEndRanksPaysKeepsTheBestAndUnlocksTheNextRoad() {
		start(goOn(2));
		// Anonymous subclasses with instance initializers set the mover's fields directly.
		TrackMover player = new TrackMover(new Object3D(1)) {{ lap = 1; segmentIndex = 10; }};
		TrackMover[] riders = {
				new TrackMover(new Object3D(1)) {{ lap = 2; }},
				new TrackMover(new Object3D(1)) {{ lap = 1; segmentIndex = 5; }},
				new TrackMover(new Object3D(1)) {{ finished = true; }} };
		// Two of the three riders are ahead: one a lap up, one finished; the one on segment 5 of
		// the same lap is behind. Rank is 1 + 2 = 3.
		assertEquals(3, MainActivity.computeRank(player, riders));

		Stage road = GameData.getCurRoad();
		Stage next = GameData.getNextRoad();
		// Relocked first, so the assertion below sees recordResult open it.
		next.setUnlocked(false);
		long coins = GameData.getCoins();
		race.rank = 1;
		race.raceTime = 60000;
		race.recordResult();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof EndGameDialog4);
		int prize = road.getThresholdTop();
		// The bonus is the prize scaled by the bike's grip and truncated; a prize of 10,000 with
		// grip 25 pays 10,000 + 2,500 + 200,000.
		assertEquals(coins + prize + (int) (prize * (GameData.getSelectedCar().getGrip() / 100f)) + 200000,
				GameData.getCoins());
		assertEquals(1, road.getStars());
		assertEquals(60000, road.getBestScoreMs());
		assertTrue(next.isUnlocked());

		coins = GameData.getCoins();
		// A worse place and slower time on the same road: no coins, and the stars and best time of
		// the win stay.
		race.rank = 5;
		race.raceTime = 70000;
		race.recordResult();
		// This call shows the message dialog suggesting a refit.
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
		// Set before the race starts so it begins as a second drive and lends a bike.
		GameData.testDriveFailCount = 1;
		start(goOn(2));
		int lent = GameData.getCurCarIndex();
		assertFalse(GameData.getCars()[lent].isUnlocked());
		race.rank = 1;
		race.recordResult();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(home, GameData.getCurCarIndex());
		assertTrue(((TextView) latestMessage().findViewById(R.id.tv_alert_dialog_msg)).getText()
				.toString().contains(GameData.getCars()[lent].getName(race)));
	}

	@Test
	public void tournamentUploadWithoutNetworkSaysSo() throws Exception {
		start(goOn(2));
		GameData.setGameMode(GameMode.Tournament);
		ConnectivityManager connectivity = (ConnectivityManager) race
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		View upload = new View(race);
		upload.setId(R.id.btn_Upload);
		race.onButtonClickListener.onClick(upload);
		// The upload runs on its own thread; joining it first lets the idle below run what it
		// posted to the main looper.
		race.uploadTask.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(race.uploadProgressDialog.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * The first bike, refitted once, rides road 0 to its end at the top speed the garage shows
	 * for it, and finishes in the prizes.
	 */
	@Test
	public void theBikeRidesAtItsGarageTopSpeedIntoThePrizes() throws Exception {
		GameData.getCurCar().upgrade();
		start(goOn(0));
		// Zero-padded to three digits as the HUD shows speed, so 85 becomes "085".
		String top = String.format("%03d", (int) GameData.getCurCar().getFrontValue());
		// speedText and text are private, hence the reflection.
		Field speedText = RaceHud.class.getDeclaredField("speedText");
		Field text = TextLine.class.getDeclaredField("text");
		speedText.setAccessible(true);
		text.setAccessible(true);
		boolean shown = false;
		// Ends at GAME_OVER_DELAY or after 20000 frames; shown records whether the top speed ever
		// appeared.
		for (int i = 0; i < 20000 && race.gameState != GameState.GAME_OVER_DELAY; i++) {
			frames(1);
			shown |= top.equals(text.get(speedText.get(race.raceHud)));
		}
		assertTrue(shown);
		assertEquals(1, race.rank);
	}

	/**
	 * Each race builds its own road: road 2 ridden twice picks up the same coins, and the
	 * championship after it (road 4, whose road is one segment longer) runs.
	 */
	@Test
	public void racesInARowEachBuildTheirOwnRoad() {
		long[] picked = new long[2];
		for (int i = 0; i < 2; i++) {
			start(goOn(2));
			long coins = GameData.getCoins();
			// Rides until segment 100 of lap 1 or more, at most 10000 frames, so both runs cover
			// the same stretch.
			for (int f = 0; f < 10000 && (race.playerCar.getLap() < 1
					|| race.playerCar.getSegmentIndex() < 100); f++) {
				frames(1);
			}
			picked[i] = GameData.getCoins() - coins;
			// Back and confirm leave the race, so the next start builds a new one.
			race.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			race.pauseDialog.getConfirmButton().performClick();
		}
		assertTrue(picked[0] > 0);
		// Equal pickups show the second race rebuilt the road rather than reusing one whose coins
		// were taken.
		assertEquals(picked[0], picked[1]);

		guide.findViewById(R.id.radio_championship).performClick();
		FreshStart.runClock(100);
		guide.findViewById(R.id.start_btn).performClick();
		start(shadowOf(guide).getNextStartedActivity());
		// Compared after 500 frames to show the championship race moves.
		int segment = race.playerCar.getSegmentIndex();
		frames(500);
		assertEquals(GameMode.Tournament, GameData.getGameMode());
		assertTrue(race.playerCar.getSegmentIndex() != segment);
	}

	/**
	 * A rocket fired at the rider two segments ahead flies to it and stops it; a rider under a
	 * shield loses the shield instead.
	 */
	@Test
	public void aRocketHitsTheRiderAheadUnlessAShieldTakesIt() {
		start(goOn(0));
		frames(600);
		for (boolean shielded : new boolean[] { true, false }) {
			AiCar rider = riderAhead();
			// The first pass shields the rider, the second leaves it bare.
			if (shielded) race.effectManager.addEffect(rider, WeaponType.Shield);
			// Adjusts by the difference so getGemCount() is exactly 1 and the rocket must spend
			// it.
			GameData.addCredits(1 - GameData.getGemCount(), false);
			tap(2);
			assertEquals(0, GameData.getGemCount());
			// Waits, at most 200 frames, while the rocket is still in flight on the player.
			for (int i = 0; i < 200 && race.effectManager.hasEffect(race.playerCar, WeaponType.Rocket); i++) {
				frames(1);
			}
			assertFalse(race.effectManager.hasEffect(rider, WeaponType.Shield));
			assertEquals(!shielded, race.effectManager.hasEffect(rider, WeaponType.Explosion));
			// One more frame so the rider's speed reflects the hit: a shielded rider keeps moving,
			// a hit one stops.
			frames(1);
			assertEquals(shielded, rider.getSpeed() > 0);
		}
	}

	/**
	 * Road 0's prop box, ridden through, rolls an item into the empty slot; id 8 uses that item
	 * for free and empties the slot.
	 */
	@Test
	public void aPropBoxFillsTheItemSlotAndIdEightUsesItsItem() {
		start(goOn(0));
		// Type_end marks an empty slot; waits up to 5000 frames for the box to fill it.
		for (int i = 0; i < 5000 && race.raceHud.getPendingWeapon() == WeaponType.Type_end; i++) {
			frames(1);
		}
		WeaponType item = race.raceHud.getPendingWeapon();
		assertTrue(item != WeaponType.Type_end);
		// 10 s of clock for the rolled item to settle in the current slot.
		frames(200);
		assertEquals(item, race.raceHud.getCurrentWeapon());

		// A target ahead, so the item has someone to act on.
		riderAhead();
		int stock = GameData.getTokenCount() + GameData.getGemCount() + GameData.getFuelCount();
		tap(8);
		assertEquals(WeaponType.Type_end, race.raceHud.getPendingWeapon());
		assertTrue(race.effectManager.hasEffect(race.playerCar, item));
		// The summed stock is unchanged, so the item was used without spending tokens, gems or
		// fuel.
		assertEquals(stock, GameData.getTokenCount() + GameData.getGemCount() + GameData.getFuelCount());
	}

	/**
	 * Three traffic riders start ahead of the player; left behind they come back ahead, and one
	 * the player rides into (the others well ahead) is met like a rider, with sparks.
	 */
	@Test
	public void trafficRidesAheadComesBackAheadAndIsMet() {
		start(goOn(0));
		for (SocialCar car : race.socialCars) {
			// A positive distance means the traffic rider is ahead of the player.
			assertTrue(car.compareSegmentDistance(race.playerCar) > 0);
		}
		frames(3000);
		for (SocialCar car : race.socialCars) {
			assertTrue(race.playerCar.compareSegmentDistance(car) < 2);
			// Each rider is moved 20 segments ahead so none is met by chance before the staged
			// one.
			car.placeOnRoute(race.playerCar, 20, 0f);
		}
		frames(1);
		assertFalse(race.collisionSpark.isActive());
		SocialCar car = race.socialCars[0];
		// Half a unit ahead in the player's own lane, so the next frame brings contact.
		car.setPosition(race.playerCar.getSegmentIndex(), race.playerCar.getOffsetInSegment() + 0.5f,
				race.playerCar.getLateralOffset());
		frames(1);
		assertTrue(race.collisionSpark.isActive());
	}
}
