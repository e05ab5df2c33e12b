package com.garriro.moto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.CustomerServiceDialog;
import com.garriro.moto.dialog.RedeemCodeDialog;
import com.hzlh.blmthd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class IndexActivityTest {
	/**
	 * Kept so a test can drive later lifecycle steps, such as the pause that comes before the
	 * preference checks.
	 */
	private ActivityController<IndexActivity> controller;
	private IndexActivity menu;

	@Before
	public void launch() throws Exception {
		// Must run before the activity is built, so the menu reads freshly loaded stores rather
		// than the ones an earlier test left behind.
		FreshStart.newProcess();
		controller = Robolectric.buildActivity(IndexActivity.class).setup();
		menu = controller.get();
		Thread.sleep(700); // TimeGate drops a tap within 600 ms of the last test's
	}

	/**
	 * Taps a view and returns the intent it started, or null if it started none. Each call takes
	 * that intent off the shadow's queue, so the next call sees only newer starts.
	 */
	private Intent click(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void firstLaunchSavesDefaultsAndShowsMenu() throws Exception {
		assertNotNull(((ImageView) menu.findViewById(R.id.img_logo)).getDrawable());
		assertEquals(GameData.getServiceNumber(), ((TextView) menu.findViewById(R.id.text_tel)).getText().toString());
		// The preference reads below come after the pause, because the test relies on that
		// lifecycle point for the save data to be on disk.
		controller.pause();
		SharedPreferences user = menu.getSharedPreferences("UserConfig", 0);
		assertNotNull(user.getString("Gold", null));
		assertEquals(0, GameData.getCoins());
		// The defaults in these reads are the opposite of the expected values, so a missing key
		// fails the check instead of passing by default.
		assertTrue(menu.getSharedPreferences("UserCar", 0).getBoolean("CarLock" + GameData.getCars()[0].getSkinId(), false));
		assertFalse(menu.getSharedPreferences("UserCar", 0).getBoolean("CarLock" + GameData.getCars()[1].getSkinId(), true));
		assertTrue(menu.getSharedPreferences("RoadData", 0).getBoolean("IsUnlock0", false));
		assertTrue(menu.getSharedPreferences("GameConfig", 0).getBoolean("VibrFeed", false));
		assertFalse(user.getString("InstallTime", "").isEmpty());
		// The stored install time is overwritten and the stores are reloaded. The reload must keep
		// the stored value rather than stamp a new one, so the value is written once per install.
		user.edit().putString("InstallTime", "2020-01-01 00:00").commit();
		FreshStart.newProcess();
		assertEquals("2020-01-01 00:00", user.getString("InstallTime", ""));
	}

	@Test
	public void backKeyExitsThroughTheExitPrompt() {
		// The back key alone must both finish the menu and mark this process as killed in the
		// shadow.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void helpOpensAndItsBackButtonCloses() throws Exception {
		Intent help = click(R.id.btn_help);
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		// Robolectric does not launch a started intent by itself, so the intent is fed into a new
		// controller to reach the help screen.
		HelpActivity screen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		assertNotNull(((ImageView) screen.findViewById(R.id.img_help_content)).getDrawable());
		Thread.sleep(700); // TimeGate drops a second tap within 600 ms
		screen.findViewById(R.id.img_login_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aboutShowsGameTextAndLinks() {
		// Fixes ANDROID_ID so the user line can be checked; the about screen is expected to show
		// it in upper case.
		Settings.Secure.putString(menu.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		Intent about = click(R.id.btn_about);
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		String text = ((TextView) screen.findViewById(R.id.tv_about)).getText().toString();
		assertTrue(text.contains(screen.getString(R.string.app_name)) && text.contains(GameData.getCompanyName()));
		assertTrue(((TextView) screen.findViewById(R.id.tv_user)).getText().toString().contains("A1B2C3"));
		assertEquals(GameData.getServiceNumber(), ((TextView) screen.findViewById(R.id.tv_tel)).getText().toString());
		// The phone text must start a dial intent whose URI is tel: plus the service number. The
		// version text then opens the web screen with a url extra.
		screen.findViewById(R.id.tv_tel).performClick();
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + GameData.getServiceNumber(), dial.getDataString());
		screen.findViewById(R.id.tv_version).performClick();
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertNotNull(web.getStringExtra("url"));
	}

	@Test
	public void customerServiceOffersPhoneSmsAndOnlinePage() {
		click(R.id.btn_service);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CustomerServiceDialog && dialog.isShowing());
		// The dialog's buttons start their intents through the menu, so the menu's shadow queue is
		// read after each tap.
		dialog.findViewById(R.id.imgServiceTel).performClick();
		assertEquals(Intent.ACTION_DIAL, shadowOf(menu).getNextStartedActivity().getAction());
		dialog.findViewById(R.id.imgServiceMsg).performClick();
		assertEquals(Intent.ACTION_SENDTO, shadowOf(menu).getNextStartedActivity().getAction());
		dialog.findViewById(R.id.imgServiceOnline).performClick();
		Intent web = shadowOf(menu).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertNotNull(web.getStringExtra("url"));
	}

	@Test
	public void redeemRejectsAnEmptyCodeAndShowsTheServerRefusal() throws Exception {
		click(R.id.btn_exchange);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof RedeemCodeDialog);
		// The dialog button is the second tap after the menu button, so the gate wait comes before
		// it.
		Thread.sleep(700);
		dialog.findViewById(R.id.l_alert_dialog_button_left).performClick();
		// With the code field still empty, the refusal is a toast posted to the main looper;
		// idling shows it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(menu.getString(R.string.exchange_excode_error), ShadowToast.getTextOfLatestToast());

		FreshStart.startServer();
		ShadowToast.reset();
		Thread.sleep(700); // TimeGate drops a second tap within 600 ms
		((EditText) dialog.findViewById(R.id.excode)).setText("ZZZZ-ZZZZ"); // malformed: refused by the server
		dialog.findViewById(R.id.l_alert_dialog_button_left).performClick();
		// Polls up to 200 times at 50 ms, about 10 s in all. Each pass idles the looper so a reply
		// handed to the main thread can show its toast.
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(ShadowToast.getTextOfLatestToast());
		// The toast must differ from the local empty-code message, which proves it came from the
		// server path. The dialog stays open and the coin balance stays at 0.
		assertFalse(menu.getString(R.string.exchange_excode_error).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(dialog.isShowing());
		assertEquals(0, GameData.getCoins());
	}
}
