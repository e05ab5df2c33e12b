/*
 * Checks the screen shown between races when the current car falls short of the first level. With
 * its price granted beforehand, accepting the offer spends the coins, unlocks and selects the
 * offered car, then starts the race activity and finishes the screen. The click gate is reset
 * before every tap so that no tap is dropped.
 */
package com.garriro.moto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garriro.moto.config.MotoModel;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.MessageDialog;
import com.hzlh.blmthd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class NextActivityTest {
	@Test
	public void offeredBetterCarIsBoughtWithCoinsSelectedAndTheRaceGoesOn() throws Exception {
		FreshStart.newProcess();
		// Car 0 on road 0 falls short of the first level, so the offer is car 2.
		MotoModel offered = GameData.getCars()[NextActivity.LEVELS[0]];
		// Coins equal to the price are added so the purchase is affordable whatever the default
		// balance is; the balance after adding is the baseline.
		GameData.addCoinsAndSave(offered.getPrice(), false);
		long coins = GameData.getCoins();
		NextActivity next = Robolectric.buildActivity(NextActivity.class).setup().get();

		RefitActivityTest.nextClick();
		// The first tap accepts the offer; the second confirms the coin payment in the message
		// dialog that follows.
		ShadowDialog.getLatestDialog().findViewById(R.id.l_alert_dialog_button_right).performClick();
		RefitActivityTest.nextClick();
		((MessageDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		assertEquals(coins - offered.getPrice(), GameData.getCoins());
		assertTrue(offered.isUnlocked());
		// The "unlocked" tip closes, and the game goes on with the new car.
		RefitActivityTest.nextClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_dialog_cancel).performClick();
		// The clock moves on so queued animations and posts run before the selected car and the
		// started race are checked.
		RefitActivityTest.settle();
		assertEquals(NextActivity.LEVELS[0], GameData.getCurCarIndex());
		Intent race = shadowOf(next).getNextStartedActivity();
		assertTrue(race.getComponent().getClassName().endsWith("MainActivity"));
		assertTrue(next.isFinishing());
	}
}
