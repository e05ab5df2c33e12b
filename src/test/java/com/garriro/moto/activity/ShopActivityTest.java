/*
 * Exercises the shop's three tabs. Opened through the app's shop launcher from a plain activity,
 * it starts on the diamond list, where a real-money tier changes no coins. The gold tab trades
 * diamonds for gold plus a gift, and the redeem tab refuses a short code with the exchange error
 * toast. Item clicks are driven by calling a new ShopItemClickListener directly at position 0, so
 * no list rows need to be laid out.
 */
package com.garriro.moto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garriro.moto.base.AppActions;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.GoldProduct;
import com.hzlh.blmthd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShopActivityTest {
	@Test
	public void tabsSwitchGoldExchangeSpendsDiamondsAndMoneyStaysUnpaid() throws Exception {
		FreshStart.newProcess();
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		AppActions.startShop(caller, 0, 5);
		// The intent started by the launcher is fed into a new shop controller.
		Intent intent = shadowOf(caller).getNextStartedActivity();
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
		ShopViewHolder views = shop.views;
		assertEquals(View.VISIBLE, views.diamondList.getVisibility());

		// A real-money diamond tier goes to billing, which answers unpaid: nothing is granted.
		long coins = GameData.getCoins();
		new ShopItemClickListener(shop).onItemClick(views.diamondList, null, 0, 0);
		RefitActivityTest.confirmLatest();
		assertEquals(coins, GameData.getCoins());

		views.goldTabText.performClick();
		assertEquals(View.VISIBLE, views.goldList.getVisibility());
		assertEquals(View.GONE, views.diamondList.getVisibility());
		GoldProduct offer = shop.goldProducts[0];
		// Exactly the first offer's diamond cost is added, so the exchange is affordable and the
		// balance after it is predictable.
		GameData.addLevelPoints(offer.getDiamondCost(), false);
		int diamonds = GameData.getLevelCount();
		new ShopItemClickListener(shop).onItemClick(views.goldList, null, 0, 0);
		RefitActivityTest.confirmLatest();
		assertEquals(diamonds - offer.getDiamondCost(), GameData.getLevelCount());
		// Example: from a baseline of c coins, the balance must become c plus the offer's gold
		// plus its gift gold.
		assertEquals(coins + offer.getGoldAmount() + offer.getGiftGold(), GameData.getCoins());

		views.redeemTabText.performClick();
		assertEquals(View.VISIBLE, views.redeemCodeInput.getVisibility());
		// A four-character code must be refused; settling runs the posted toast so its text can be
		// read.
		views.redeemCodeInput.setText("1234");
		RefitActivityTest.nextClick();
		views.exchangeButton.performClick();
		RefitActivityTest.settle();
		assertEquals(shop.getString(R.string.exchange_excode_error), ShadowToast.getTextOfLatestToast());

		RefitActivityTest.nextClick();
		views.backButton.performClick();
		assertTrue(shop.isFinishing());
	}
}
