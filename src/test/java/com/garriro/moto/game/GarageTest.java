package com.garriro.moto.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garriro.moto.activity.FreshStart;
import com.garriro.moto.activity.IndexActivity;
import com.garriro.moto.config.KeyKind;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.AwardDialog;
import com.garriro.moto.dialog.DiamondItemView;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.ShopItemView;
import com.garriro.moto.game.view.CarSelectView;
import com.garriro.moto.game.view.SpeedRacerView;
import com.garriro.moto.game.view.carlist.CarRenderer;
import com.garriro.moto.util.DateUtil;
import com.hzlh.blmthd.R;
import com.threed.jpct.TextureManager;

import cn.cmgame.billing.api.GameInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

/** The garage as the menu's start button opens it: tabs, bottom bar and the dialogs they open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GarageTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private GuideActivity guide;
	private ActivityController<GuideActivity> controller;

	/** A new process: the save-data singletons are dropped and loaded again from the prefs. */
	private void newProcess() throws Exception {
		// Each named class must keep a static field "instance", or this throws
		// NoSuchFieldException. Nulling all of them makes the next access load again from the
		// prefs.
		for (String name : new String[] { "UserConfig", "GameConfig", "CarStore", "RoadDataStore", "SpeedRaceStore",
				"MissionStore", "GameInitConfig", "MonthCardData", "PlayDataStore", "UpdateDataStore" }) {
			Field instance = Class.forName("com.garriro.moto.data." + name).getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// The reload runs only after every singleton is cleared.
		GameData.initData(app);
	}

	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * "i" is the KeyKind ordinal, so reordering KeyKind changes which item the cached config
	 * names. For example, pack(KEY_SPEED, 3) offers 3 of KEY_SPEED.
	 */
	private static String pack(KeyKind item, int amount) {
		return "{\"p\":[{\"i\":" + item.ordinal() + ",\"n\":" + amount + "}],\"msg\":\"m\",\"ena\":true,\"pri\":200}";
	}

	/** A returning player whose cached server config (GameInit) offers the two packs and the two cards. */
	@Before
	public void returningPlayer() throws Exception {
		// commit, not apply, so the values are written before newProcess reads them.
		prefs("UserConfig").edit().putBoolean("IsFirst", false).commit();
		prefs("GameInit").edit().putString("newGift", pack(KeyKind.KEY_SPEED, 3)).putString("saleGift", pack(KeyKind.KEY_ROCKET, 9))
				.putString("halfMonthCard", pack(KeyKind.KEY_SAFE, 2)).putString("monthCard", pack(KeyKind.KEY_SAFE, 4))
				.putBoolean("showGiftButton", true).commit();
		// This comes after the prefs are written, so the reloaded data is this player's.
		newProcess();
	}

	private void open() {
		open(new Intent(app, GuideActivity.class));
	}

	private void open(Intent intent) {
		controller = Robolectric.buildActivity(GuideActivity.class, intent);
		guide = controller.get();
		controller.create().start().resume();
		idle();
	}

	/**
	 * Runs the main looper for 1.5 s of clock time in 10 ms steps. The game's counters re-post
	 * themselves until the clock has moved on, so the clock must advance while they run.
	 */
	private static void idle() {
		// 150 steps of 10 ms make the 1.5 s.
		FreshStart.runClock(150);
	}

	/** Taps as a player does, more than 0.6 s after the last tap (TimeGate drops faster repeats). */
	private void tap(View view) throws InterruptedException {
		idle();
		// 650 ms clears the 0.6 s gate with 50 ms to spare.
		Thread.sleep(650);
		view.performClick();
		idle();
	}

	/** The current tab's own view (the support library wraps it in a frame). */
	@SuppressWarnings("unchecked")
	private <T extends View> T tabView() {
		// The cast is unchecked here. A tab of another type fails with ClassCastException where
		// the caller assigns the result.
		return (T) ((ViewGroup) guide.currentFragment.getView()).getChildAt(0);
	}

	private void tap(int id) throws InterruptedException {
		tap(guide.findViewById(id));
	}

	private static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		assertTrue(d.isShowing());
		return d;
	}

	private static void confirm() {
		dialog().findViewById(R.id.btn_alert_dialog_confirm).performClick();
		idle();
	}

	private static String title(Dialog d) {
		// A missing dialog or title gives null, so polling loops can call this before any dialog
		// exists.
		TextView title = d == null ? null : (TextView) d.findViewById(R.id.tv_alert_dialog_title);
		return title == null ? null : title.getText().toString();
	}

	/** Whether the garage's handler still holds the given task. */
	private boolean queued(Runnable task) throws Exception {
		Field handler = GuideActivity.class.getDeclaredField("handler");
		handler.setAccessible(true);
		// Handler.hasCallbacks needs API level 29 or later.
		return ((Handler) handler.get(guide)).hasCallbacks(task);
	}

	private int listed(String summary, int name) {
		// The name is quoted so its characters match literally. Only the first "<name> xN" counts,
		// and an item that is not listed gives 0.
		Matcher m = Pattern.compile(Pattern.quote(app.getString(name)) + " x(\\d+)").matcher(summary);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	private static String message(Dialog d) {
		return ((TextView) d.findViewById(R.id.tv_alert_dialog_msg)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> List<T> all(View root, Class<T> type, List<T> found) {
		// This walks depth-first with the parent before its children, so items come back in layout
		// order and get(0) is the first one shown.
		if (type.isInstance(root)) found.add((T) root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), type, found);
		return found;
	}

	/** A new player online: the menu fetches the server's config (saleType "0") and its start button opens the garage. */
	@Test
	public void newPlayerEntersFromTheMenuOnlineAndGetsTheStarterGiftOnce() throws Exception {
		// IsFirst set to true and the cleared user info make the reload treat this as a new
		// player.
		prefs("UserConfig").edit().putBoolean("IsFirst", true).commit();
		GameData.setUserInfo(null);
		newProcess();
		FreshStart.startServer();
		IndexActivity menu = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// Polls for up to 200 × 50 ms = 10 s. If the info never arrives, the next line fails with
		// a NullPointerException.
		for (int i = 0; i < 200 && GameData.getPlayerInfo() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals("0", GameData.getPlayerInfo().getExtra());
		tap(menu.findViewById(R.id.btn_start_game));
		Intent start = shadowOf(menu).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), start.getComponent().getClassName());
		open(start);
		Dialog gift = dialog();
		// The amount is accepted with or without grouping separators.
		assertTrue(message(gift).contains("100,000") || message(gift).contains("100000"));
		gift.findViewById(R.id.btn_alert_dialog_cancel).performClick();
		idle();
		// Cancelling still pays the gift: 100000 coins and 5 of each item.
		assertEquals(100000, GameData.getCoins());
		assertEquals(5, GameData.getTokenCount());
		assertEquals(5, GameData.getFuelCount());
		assertEquals(5, GameData.getGemCount());
		assertEquals(GameData.formatCoins(), ((TextView) guide.findViewById(R.id.curPrice)).getText().toString());

		// The server's starter pack (600 fen) costs its 690 diamonds.
		GameData.addLevelPoints(700, true);
		// The balance is read after the 700 are added, so the check below is relative to it: 690
		// spent.
		int diamonds = GameData.getLevelCount();
		tap(R.id.imgGift);
		tap(dialog().findViewById(R.id.imgNewmanBuyBtn));
		assertTrue(message(dialog()).contains("690"));
		confirm();
		assertEquals(diamonds - 690, GameData.getLevelCount());
		// 5 from the gift plus 5 from the pack make 10.
		assertEquals(10, GameData.getTokenCount());

		long coins = GameData.getCoins();
		// Coins must survive a restart unchanged.
		newProcess();
		ShadowDialog.reset();
		open();
		assertEquals(coins, GameData.getCoins());
		Dialog shown = ShadowDialog.getLatestDialog();
		// The server's sign-in day may be due; the gift is not offered again.
		assertTrue(shown == null || !shown.isShowing() || shown instanceof AwardDialog);
	}

	@Test
	public void dailySignInPaysTheDayOnceAndNotAgainToday() throws Exception {
		// An empty signData means no day is recorded yet, so the award dialog opens on entry.
		prefs("day_sign").edit().putInt("signTimes", 3).putString("signData", "").commit();
		open();
		Dialog award = dialog();
		award.findViewById(R.id.award_btn).performClick();
		// The payout is polled for up to 50 × 20 ms before the looper is idled.
		for (int i = 0; i < 50 && GameData.getCoins() < 20000; i++) Thread.sleep(20);
		idle();
		assertEquals(20000, GameData.getCoins());
		String summary = message(dialog());
		assertTrue(summary.contains("20000"));
		// Each drawn item goes to the count it is listed under.
		assertEquals(listed(summary, R.string.speed), GameData.getTokenCount());
		assertEquals(listed(summary, R.string.rocket), GameData.getGemCount());
		assertEquals(listed(summary, R.string.safe), GameData.getFuelCount());
		// Today's compact date in signData is what keeps the next entry from offering the award
		// again.
		assertTrue(prefs("day_sign").getString("signData", "").contains(DateUtil.getCurrentDateCompact()));

		ShadowDialog.reset();
		open();
		// No dialog and a hidden dialog both count as not offered.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(20000, GameData.getCoins());
	}

	@Test
	public void browseBuyAndRepairACarWithCoins() throws Exception {
		open();
		tap(R.id.selCarRight);
		assertEquals(1, GameData.getCurCarIndex());
		int price = GameData.getCurCar().getPrice();
		assertFalse(GameData.getCurCar().isUnlocked());
		assertTrue(((TextView) guide.findViewById(R.id.sellPriceTV)).getText().toString().length() > 0);
		// The 3D preview loads the selected car (the GL thread's two calls, made here directly).
		CarRenderer preview = ((CarSelectView) tabView()).glRenderer;
		// The size is set before the first frame, in the same order the GL thread uses.
		preview.onSurfaceChanged(null, 800, 480);
		preview.onDrawFrame(null);
		assertNotNull(TextureManager.getInstance().getTexture(GameData.getCurCar().getSkinName()));
		// A locked car can't be repaired.
		tap(R.id.maintainImg);
		assertEquals(app.getString(R.string.car_unlock_tip), ShadowToast.getTextOfLatestToast());

		// Locked car: too few coins opens the top-up offer, which the billing stand-in leaves unpaid.
		GameData.addCoinsAndSave(price - 1, true);
		tap(((CarSelectView) tabView()).glView);
		confirm();
		assertFalse(GameData.getCurCar().isUnlocked());
		assertEquals(price - 1, GameData.getCoins());
		assertEquals(app.getString(R.string.diamond_buy_error, GameData.getServiceNumber()), message(dialog()));

		// Enough coins: the buy_car confirmation unlocks it and spends the price.
		GameData.addCoinsAndSave(1 + 50000, true);
		tap(((CarSelectView) tabView()).glView);
		confirm();
		assertTrue(GameData.getCurCar().isUnlocked());
		assertEquals(50000, GameData.getCoins());

		// Wear is repaired for coins.
		GameData.getCurCar().setRating(100);
		// The cost is read after the wear is set and before the repair resets it to 0.
		long cost = GameData.getCurCar().getComputedPrice();
		// The tab is refreshed so it picks up the wear set directly on the car.
		guide.refreshTabFragment(0);
		tap(R.id.maintainImg);
		confirm();
		assertEquals(0, GameData.getCurCar().getRating());
		assertEquals(50000 - cost, GameData.getCoins());

		GameData.getCurCar().setRating(40);
		// Pausing is what saves; the pref checks below depend on it.
		guide.onPause();
		assertEquals(1, prefs("UserConfig").getInt("CurCarIndex", -1));
		assertTrue(prefs("UserCar").getBoolean("CarLock" + GameData.getCurCar().getSkinId(), false));
		// The wear is what loads after a restart.
		newProcess();
		assertEquals(40, GameData.getCurCar().getRating());
	}

	@Test
	public void racersAreUnlockedAndUpgradedWithCoins() throws Exception {
		open();
		tap(R.id.radio_speedracer);
		SpeedRacerView racers = tabView();
		int price = GameData.getCarArray()[1].getPrice();

		// price - 1 is one coin short, so the unlock must fail and leave the balance untouched.
		GameData.addCoinsAndSave(price - 1, true);
		tap(racers.slotHolders[1].iconImage);
		confirm();
		assertFalse(GameData.getCarArray()[1].isAvailable());
		assertEquals(price - 1, GameData.getCoins());

		GameData.addCoinsAndSave(1, true);
		tap(racers.slotHolders[1].iconImage);
		confirm();
		assertTrue(GameData.getCarArray()[1].isAvailable());
		// (price - 1) + 1 - price = 0.
		assertEquals(0, GameData.getCoins());
		assertTrue(prefs("UserSpeedRace").getBoolean("islock1", false));
		assertEquals(1, prefs("UserSpeedRace").getInt("isSelected", -1));

		// Unlocked racer: the detail dialog upgrades one level for its fuel price.
		int fee = GameData.getCarArray()[1].getFuelPrice();
		// Exactly the fee, so a successful upgrade leaves 0.
		GameData.addCoinsAndSave(fee, true);
		tap(racers.slotHolders[1].iconImage);
		dialog().findViewById(R.id.img_btn_upgrade).performClick();
		idle();
		assertEquals(1, GameData.getCarArray()[1].getAccel());
		assertEquals(0, GameData.getCoins());
		assertEquals(1, prefs("UserSpeedRace").getInt("SpeedRacedriverlv1", 0));
	}

	@Test
	public void roadsOpenWithDiamondsAndTheTaskTabListsMissions() throws Exception {
		open();
		tap(R.id.radio_standardmode);
		// Two steps right from road 0 reach road 2.
		tap(R.id.selMapRightBg);
		tap(R.id.selMapRightBg);
		assertEquals(2, GameData.getCurRoadIndex());
		assertFalse(GameData.getCurRoad().isUnlocked());

		GameData.addLevelPoints(10000, true);
		tap(R.id.goOnBtn);
		confirm();
		assertTrue(GameData.getCurRoad().isUnlocked());
		assertEquals(50000, GameData.getCoins());
		guide.onPause();
		assertTrue(prefs("RoadData").getBoolean("IsUnlock2", false));

		tap(R.id.radio_task1);
		assertTrue(((TextView) guide.findViewById(R.id.task_msg)).getText().length() > 0);
	}

	@Test
	public void propsAreBoughtWithCoinsAndShortfallOffersCoins() throws Exception {
		open();
		tap(R.id.radio_stagemagic);
		// One purchase takes 400000 down to 100000 (300000 spent), and tokens go from 0 to 10.
		GameData.addCoinsAndSave(400000, true);
		tap(R.id.speenBtn);
		tap(dialog().findViewById(R.id.l_alert_dialog_button_right));
		assertEquals(10, GameData.getTokenCount());
		assertEquals(100000, GameData.getCoins());

		// 100000 is now short of the price, so tokens and coins stay the same and the shortfall
		// offer opens.
		tap(R.id.speenBtn);
		tap(dialog().findViewById(R.id.l_alert_dialog_button_right));
		assertEquals(10, GameData.getTokenCount());
		assertEquals(100000, GameData.getCoins());
		assertTrue(dialog() instanceof MessageDialog);
		// The shortfall offer names the first tier's coins as gold coins and its price in yuan; paid, it adds them.
		String offer = message(dialog());
		assertTrue(offer, offer.contains("Buy 500000 gold coins for ¥2.0") && offer.contains("500,000 gold coins in all"));
		assertFalse(offer, offer.contains("diamond"));
		GameInterface.setBillingResultForTest(GameInterface.PAID);
		// finally restores the unpaid result even if confirm throws, so later steps and tests see
		// unpaid.
		try {
			confirm();
		} finally {
			GameInterface.setBillingResultForTest(GameInterface.UNPAID);
		}
		// 100000 + 2 × 500000 = 1,100,000.
		assertEquals(100000 + 2 * 500000, GameData.getCoins()); // doubled by the first-charge bonus
	}

	@Test
	public void chestIsDrawnByTheServerForItsCoinsAndTheChampionshipDetailsFallBack() throws Exception {
		FreshStart.startServer();
		open();
		tap(R.id.radio_stagemagic);
		GameData.addCoinsAndSave(100000, true);
		tap(R.id.girlsBoxBtn);
		confirm();
		// Polls for up to 10 s until the latest dialog's title is the chest's. title() tolerates
		// there being no dialog.
		for (int i = 0; i < 200 && !app.getString(R.string.chest).equals(title(ShadowDialog.getLatestDialog())); i++) {
			Thread.sleep(50);
			idle();
		}
		Matcher award = Pattern.compile("(Coins|Diamonds) x(\\d+)").matcher(message(dialog()));
		// No award text means 0 coins. A diamond award is compared by its coin value.
		long coins = !award.find() ? 0 : award.group(1).equals("Coins") ? Long.parseLong(award.group(2))
				: GameData.toCoinValue(Integer.parseInt(award.group(2)));
		assertEquals(coins, GameData.getCoins());

		tap(R.id.radio_championship);
		tap(R.id.particulars_btn);
		assertEquals(app.getString(R.string.no_detail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void giftPackAndMonthCardArePaidWithDiamondsAndClaimedOncePerDay() throws Exception {
		// 400 diamonds: the pack takes 200, and the month card takes the remaining 200.
		GameData.addLevelPoints(400, true);
		open();
		tap(R.id.imgGift);
		tap(dialog().findViewById(R.id.imgNewmanBuyBtn));
		confirm();
		assertEquals(3, GameData.getTokenCount());
		assertEquals(200, GameData.getLevelCount());
		// The newcomer pack preselects its car in the garage and leaves the track alone.
		assertEquals(1, GameData.getCurCarIndex());
		assertEquals(0, GameData.getCurRoadIndex());

		tap(R.id.imgGift);
		tap(dialog().findViewById(R.id.imgMonthCardBuyBtn1));
		confirm();
		assertEquals(0, GameData.getLevelCount());
		assertEquals(DateUtil.getCurrentDate(), prefs("MonthCardData").getString("buyTime", ""));

		tap(R.id.imgGift);
		View claim = dialog().findViewById(R.id.imgMonthCardBuyBtn1);
		tap(claim);
		// 2 is the amount in the halfMonthCard pack. KEY_SAFE is counted as fuel.
		assertEquals(2, GameData.getFuelCount());
		assertFalse(claim.isClickable());
		assertTrue(prefs("MonthCardData").getString("getTime", "").contains(DateUtil.getCurrentDate()));
		tap(R.id.imgGift);
		// Reopening the dialog on the same day keeps the claim disabled.
		assertFalse(dialog().findViewById(R.id.imgMonthCardBuyBtn1).isClickable());
	}

	@Test
	public void coinAndDiamondShopsPayThroughTheBillingStandInAndStayUnpaid() throws Exception {
		open();
		tap(R.id.curDiamond);
		tap(all(dialog().getWindow().getDecorView(), DiamondItemView.class, new ArrayList<>()).get(0));
		confirm();
		assertEquals(0, GameData.getLevelCount());
		assertEquals(app.getString(R.string.diamond_buy_error, GameData.getServiceNumber()), message(dialog()));

		ShadowDialog.reset();
		tap(R.id.curPrice);
		List<ShopItemView> tiers = all(dialog().getWindow().getDecorView(), ShopItemView.class, new ArrayList<>());
		// Diamonds are added after the tiers are listed and before the tap.
		GameData.addLevelPoints(200, true);
		tap(tiers.get(0));
		confirm();
		// 200 diamonds buy the first tier, 500,000 coins, doubled by the first-charge bonus.
		assertEquals(0, GameData.getLevelCount());
		// 2 × 500000 = 1,000,000.
		assertEquals(1000000, GameData.getCoins());
	}

	/** The server's shop may hold any number of tiers; the diamond shop lists each, the last row partly filled. */
	@Test
	public void diamondShopListsAServerShopOfFourTiers() throws Exception {
		prefs("GameInit").edit().putString("shopItems", "[{\"f\":200,\"n\":500000,\"a\":0},{\"f\":400,\"n\":1000000,\"a\":0},"
				+ "{\"f\":600,\"n\":1600000,\"a\":0},{\"f\":1000,\"n\":2800000,\"a\":0}]").commit();
		newProcess();
		open();
		tap(R.id.curDiamond);
		// The count follows the number of entries in the shopItems array.
		assertEquals(4, all(dialog().getWindow().getDecorView(), DiamondItemView.class, new ArrayList<>()).size());
	}

	/** The championship tab hides the bottom bar, whose show is retried every 250 ms; leaving the garage ends the retries. */
	@Test
	public void leavingTheGarageOnTheChampionshipTabEndsTheBottomBarRetries() throws Exception {
		open();
		tap(R.id.radio_championship);
		// Either task may be the one pending at this moment.
		assertTrue(queued(guide.showBottomTask) || queued(guide.hideBottomTask));
		controller.pause().stop().destroy();
		assertFalse(queued(guide.showBottomTask) || queued(guide.hideBottomTask));
	}
}
