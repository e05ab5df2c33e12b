/*
 * Robolectric tests start WebActivity from an intent carrying a url, then take the bridge
 * registered under "dshine" from the shadow WebView and call it the way a page would. The first
 * test covers loading, title, coins, a failed payment and the toolbar buttons. The second calls
 * dialog methods from a background thread and idles the main looper before asserting.
 */
package com.garriro.moto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
	@Test
	public void pageLoadsWithBridgeRewardsPaymentAndToolbar() throws Exception {
		FreshStart.newProcess();
		String url = "http://api.host-three.example:9070/m/race/ac.jsp";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
				.putExtra("url", url).putExtra("title", "Events").putExtra("screenType", "landscape");
		WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		ShadowWebView web = shadowOf(page.webView);
		// Only the prefix is checked, so text appended after the url still passes.
		assertTrue(web.getLastLoadedUrl().startsWith(url));
		assertEquals("Events", ((TextView) page.findViewById(R.id.title)).getText().toString());

		WebJsBridge bridge = (WebJsBridge) web.getJavascriptInterface("dshine");
		// The balance is read first so the check is relative, e.g. 1000 held plus 500 gives 1500.
		long coins = GameData.getCoins();
		bridge.addGold(500);
		assertEquals(coins + 500, bridge.getGold());
		// The billing stand-in answers unpaid, so the page's failure callback runs.
		bridge.pay("31", "Coins", 200, "31", "paid", "failed");
		// Running queued main-thread work lets the payment result reach the WebView as a
		// javascript call to the given failure name.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(web.getLastLoadedUrl().startsWith("javascript:failed('"));

		page.findViewById(R.id.right_button).performClick();
		// One click on the right button must cause exactly one reload.
		assertEquals(1, web.getReloadInvocations());
		page.findViewById(R.id.left_button).performClick();
		assertTrue(page.isFinishing());
	}

	/** A page calls the bridge on its own thread: its dialogs still show, in the order it asked for them. */
	@Test
	public void bridgeDialogsAskedOffTheUiThreadShowInOrder() throws Exception {
		FreshStart.newProcess();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
				.putExtra("url", "http://api.host-three.example:9070/m/race/ac.jsp");
		WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebJsBridge bridge = (WebJsBridge) shadowOf(page.webView).getJavascriptInterface("dshine");
		onPageThread(() -> {
			bridge.alert("Hello");
			bridge.showProgress();
		});
		shadowOf(Looper.getMainLooper()).idle();
		// Two dialogs are expected: the alert and the progress dialog.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertTrue(page.progressDialog.isShowing());
		// Showing then closing must end hidden, which holds only if the calls reach the UI thread
		// in order.
		onPageThread(() -> {
			bridge.showProgress();
			bridge.closeProgress();
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(page.progressDialog.isShowing());
	}

	/**
	 * The lambda cannot assign a local, so a one-slot array carries any failure back; join waits
	 * for it, and it is rethrown here so the test fails.
	 */
	private static void onPageThread(Runnable calls) throws Exception {
		Throwable[] thrown = new Throwable[1];
		Thread thread = new Thread(() -> {
			try {
				calls.run();
			} catch (Throwable e) {
				thrown[0] = e;
			}
		});
		thread.start();
		thread.join();
		if (thrown[0] != null) {
			throw new AssertionError(thrown[0]);
		}
	}
}
