/*
 * Tests the refit screen reached from the garage. With diamonds equal to one refit's price,
 * confirming spends them, unlocks one more speed part and saves a flag for it. With no diamonds
 * added, confirming leaves the parts and the diamond count unchanged. The static helpers are
 * shared with other screen tests: they reset the click gate, advance the clock past animations,
 * and confirm the latest message dialog.
 */
package com.garriro.moto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.garriro.moto.base.TimeGate;
import com.garriro.moto.config.DefaultPrices;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.game.GuideActivity;
import com.hzlh.blmthd.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RefitActivityTest {
	/** TimeGate drops a click that follows another within 600 ms. */
	static void nextClick() throws Exception {
		// Zeroing the gate's stored time through reflection makes the next click count as the
		// first, so tests need not sleep for 600 ms.
		Field last = TimeGate.class.getDeclaredField("lastTime");
		last.setAccessible(true);
		last.setLong(null, 0L);
	}

	/** The bar animations run on the clock: let it pass their 500 ms, then run what is queued. */
	static void settle() {
		// One second covers the 500 ms animations with room to spare; idling then runs every task
		// that has come due.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		ShadowLooper.idleMainLooper();
	}

	/** The garage's refit button opens this screen with the current car. */
	private static ActivityController<RefitActivity> openRefit() throws Exception {
		// The garage is run for 100 steps of 10 ms, one simulated second, so its start-up posts
		// have run before the refit tap.
		GuideActivity garage = Robolectric.buildActivity(GuideActivity.class).create().start().resume().get();
		FreshStart.runClock(100);
		nextClick();
		garage.findViewById(R.id.faceLiftingImg).performClick();
		Intent intent = shadowOf(garage).getNextStartedActivity();
		// The garage must pass the current car index; the -1 default makes a missing extra fail.
		assertEquals(GameData.getCurCarIndex(), intent.getIntExtra("curSelCar", -1));
		ActivityController<RefitActivity> refit = Robolectric.buildActivity(RefitActivity.class, intent).create();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		// The controller is advanced step by step, so postCreate is called explicitly before
		// resume and visible.
		return refit.start().postCreate(null).resume().visible();
	}

	/**
	 * Casts the latest dialog, so it must be a MessageDialog when this is called.
	 */
	static void confirmLatest() throws Exception {
		nextClick();
		((MessageDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		settle();
	}

	@Test
	public void refitSpendsTheDiamondsItShowsAndEnablesTheNextPartsWhichAreSaved() throws Exception {
		FreshStart.newProcess();
		MotoModel car = GameData.getCurCar();
		// The price is computed outside the screen; the dialog text check below proves the screen
		// shows and charges the same figure.
		int price = GameData.getBonusAmount(DefaultPrices.currentCarPrice().getRawRate());
		GameData.addLevelPoints(price, false);
		int diamonds = GameData.getLevelCount();
		int speedParts = car.countUnlockedFront();
		ActivityController<RefitActivity> refit = openRefit();

		nextClick();
		refit.get().viewHolder.refitButton.performClick();
		TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_dialog_msg);
		assertEquals(refit.get().getString(R.string.upgrade_car, price), shown.getText().toString());
		confirmLatest();
		assertEquals(diamonds - price, GameData.getLevelCount());
		assertEquals(speedParts + 1, car.countUnlockedFront());
		// Paused before reading UserCar. The key is built from the skin id and the index of the
		// part just unlocked, which is the old count of unlocked parts.
		refit.pause();
		SharedPreferences cars = refit.get().getSharedPreferences("UserCar", 0);
		assertTrue(cars.getBoolean("UpgradeSpeed," + car.getSkinId() + "," + speedParts, false));

		refit.get().viewHolder.backButton.performClick();
		assertTrue(refit.get().isFinishing());
	}

	@Test
	public void withoutDiamondsRefitGoesToPaymentWhichStaysUnpaid() throws Exception {
		FreshStart.newProcess();
		MotoModel car = GameData.getCurCar();
		int speedParts = car.countUnlockedFront();
		int diamonds = GameData.getLevelCount();
		RefitActivity refit = openRefit().get();

		nextClick();
		refit.viewHolder.refitButton.performClick();
		// canAfford false shows the screen took the no-diamond path. Confirming then leads to
		// payment, which changes nothing here.
		assertFalse(refit.canAfford);
		confirmLatest();
		assertEquals(speedParts, car.countUnlockedFront());
		assertEquals(diamonds, GameData.getLevelCount());
	}
}
