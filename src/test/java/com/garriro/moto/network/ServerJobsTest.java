package com.garriro.moto.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garriro.moto.GameApplication;
import com.garriro.moto.activity.AboutActivity;
import com.garriro.moto.activity.IndexActivity;
import com.garriro.moto.activity.WebActivity;
import com.garriro.moto.base.FileUtil;
import com.garriro.moto.base.UpdateManager;
import com.garriro.moto.data.DailySign;
import com.garriro.moto.activity.FreshStart;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.data.UpdateDataStore;
import com.garriro.moto.data.UserConfig;
import com.garriro.moto.game.GuideActivity;
import com.garriro.moto.game.MainActivity;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.ServerUrls;
import com.garriro.moto.util.DateUtil;
import com.hzlh.blmthd.R;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The network jobs as the game starts them, against the game-server stand-in
 * (stubs/server/GameServerStub, reached through stubs/server/hosts), and their no-network paths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ServerJobsTest {
	/**
	 * Static so the server is started once for all tests in the JVM; the lock covers tests run in
	 * parallel.
	 */
	private static boolean serverStarted;
	private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();

	/** One stand-in per JVM; a server another test already runs on the port is reused. */
	@Before
	public void freshProcessAndServer() throws Exception {
		synchronized (ServerJobsTest.class) {
			if (!serverStarted) {
				FreshStart.startServer();
				serverStarted = true;
			}
		}
		newProcess();
	}

	/** The save-data stores are process-wide: a new process drops and reloads them, as GameApplication does. */
	private void newProcess() throws Exception {
		GameData.setUserInfo(null);
		FreshStart.newProcess();
		// Static state a previous test may have changed is put back, so each test starts on the
		// main host with no earlier upload time.
		ServerUrls.useBackupHost = false;
		ServerClient.lastUploadTime = 0;
	}

	private void returningPlayer() throws Exception {
		app.getSharedPreferences("UserConfig", 0).edit().putBoolean("IsFirst", false).commit();
		newProcess();
	}

	private static void tap(View view) throws InterruptedException {
		Thread.sleep(650); // TimeGate drops a second tap within 600 ms
		idle();
		view.performClick();
		idle();
	}

	/** The next start's config fetch, as IndexInitThread makes it. */
	private boolean fetchConfig() {
		try {
			ServerClient.fetchGameConfig(app);
			return true;
		} catch (com.garriro.moto.CrashHandler e) {
			return false;
		}
	}

	/**
	 * Runs the main looper for 100 ms of clock time in 10 ms steps; the game's animations re-post
	 * themselves until the clock has moved on.
	 */
	private static void idle() {
		FreshStart.runClock(10);
	}

	/** Runs the main looper until the game's worker threads have delivered what is awaited. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of a 20 ms sleep plus a clock run, so at least 10 s of real time
		// before the final assertion fails.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static Dialog shownDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Null also when the latest dialog has been dismissed, so callers can wait for a new one.
		return d != null && d.isShowing() ? d : null;
	}

	private static String text(Dialog d) {
		return ((TextView) d.findViewById(R.id.tv_alert_dialog_msg)).getText().toString();
	}

	private void noNetwork() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** A code the stand-in's code book accepts: 8 letters or digits whose char sum divides by 7. */
	private static String newCode() {
		Random random = new Random();
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 7; i++) code.append((char) ('A' + random.nextInt(26)));
		int sum = code.chars().sum();
		// The last char makes the sum a multiple of 7: seven 'A's sum to 455, floorMod(-455 - 48,
		// 7) is 1, '1' is 49, and 455 + 49 = 504 = 7 × 72.
		return code.append((char) ('0' + Math.floorMod(-sum - '0', 7))).toString();
	}

	/**
	 * The menu takes the server's player id, service number and car prices; the check the
	 * player asks for (About, version link, the page's dshine.checkUpdate()) finds the game the newest build.
	 */
	@Test
	public void menuStartTakesTheServerConfigAndFindsNoNewerBuild() throws Exception {
		String defaultTel = GameData.getServiceNumber();
		ActivityController<IndexActivity> menu = Robolectric.buildActivity(IndexActivity.class).setup();
		TextView tel = menu.get().findViewById(R.id.text_tel);
		// The number on screen changes only when the config fetch from the server has been
		// applied.
		waitFor(() -> !tel.getText().toString().equals(defaultTel));
		assertEquals(GameData.getServiceNumber(), tel.getText().toString());
		assertFalse(GameData.getPlayerName().isEmpty());
		assertEquals(tel.getText().toString(), app.getSharedPreferences("GameInit", 0).getString("tel", ""));
		assertEquals(70000 * 2, GameData.getCars()[1].getPrice());

		// Waits for the start's own update check so the manual check below is not raced by it.
		waitFor(() -> UpdateDataStore.getInstance(app).getCheckTime() > 0);
		ShadowToast.reset();
		tap(menu.get().findViewById(R.id.btn_about));
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(menu.get()).getNextStartedActivity()).setup().get();
		tap(about.findViewById(R.id.tv_version));
		WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
		// The page's script object is fetched and called by reflection, as the page would call
		// dshine.checkUpdate().
		Object bridge = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getJavascriptInterface("dshine");
		java.lang.reflect.Method check = bridge.getClass().getMethod("checkUpdate");
		check.setAccessible(true);
		check.invoke(bridge);
		waitFor(() -> app.getString(R.string.update_tip_alread_newest).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The newest-build answer comes as a dialog only; no toast is shown.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/** With a newer build given to the stand-in: the menu offers it, "update now" downloads it whole and starts its install. */
	@Test
	public void aNewerBuildIsOfferedDownloadedAndInstalled() throws Exception {
		// 300,000 random bytes; comparing MD5s below proves the download arrived whole.
		byte[] build = new byte[300000];
		new Random().nextBytes(build);
		File apk = File.createTempFile("moto", ".apk");
		java.nio.file.Files.write(apk.toPath(), build);
		int port;
		// Opening and closing a socket on port 0 yields a free port for a second server.
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Class.forName("GameServerStub").getMethod("main", String[].class).invoke(null, (Object) new String[] { "" + port, apk.getPath(), "2" });
		// Mounted external storage with registered space, so the download has somewhere to go.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
		java.net.ProxySelector direct = java.net.ProxySelector.getDefault();
		// The server's host names now reach the stand-in that holds the build.
		java.net.ProxySelector.setDefault(java.net.ProxySelector.of(new java.net.InetSocketAddress("127.0.0.1", port)));
		try {
			IndexActivity menu = Robolectric.buildActivity(IndexActivity.class).setup().get();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
			assertEquals("Moto racing 2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
			ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
			waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
			Intent install = shadowOf(menu).getNextStartedActivity();
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals(FileUtil.md5OfFile(apk), FileUtil.md5OfFile(new File(install.getData().getPath())));
		} finally {
			// Restored so later tests reach the usual server.
			java.net.ProxySelector.setDefault(direct);
		}
	}

	private static void redeem(IndexActivity menu, String code) throws InterruptedException {
		ShadowToast.reset();
		tap(menu.findViewById(R.id.btn_exchange));
		Dialog redeem = shownDialog();
		((EditText) redeem.findViewById(R.id.excode)).setText(code);
		tap(redeem.findViewById(R.id.l_alert_dialog_button_left));
	}

	/** A good code is granted once (its diamond award, today's sign mark), then refused with the server's text. */
	@Test
	public void redeemCodeIsGrantedOnceThenRefused() throws Exception {
		IndexActivity menu = Robolectric.buildActivity(IndexActivity.class).setup().get();
		String code;
		// Fresh random codes are drawn until one has a hash that falls in the diamond class; about
		// one in seven does.
		do code = newCode(); while (Math.floorMod(code.hashCode(), 7) != 6); // the stand-in awards diamonds for these
		redeem(menu, code);
		waitFor(() -> shownDialog() instanceof com.garriro.moto.dialog.MessageDialog);
		assertTrue(text(shownDialog()).startsWith("Granted") && text(shownDialog()).contains("Diamonds x5"));
		// The fresh process starts with no coins, so the balance equals the award's coin value.
		assertEquals(GameData.toCoinValue(5), GameData.getCoins()); // paid as the chest pays diamonds
		assertTrue(UserConfig.getInstance(app).getSignData().contains(DateUtil.getCurrentDateCompact()));
		shownDialog().dismiss();

		redeem(menu, code);
		// The second try is refused with a toast carrying the server's text.
		waitFor(() -> "Code already used".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The server says which sign-in day is due; claiming it is reported, so the next config has none due. */
	@Test
	public void signInDayComesFromTheServerAndIsReportedBack() throws Exception {
		returningPlayer();
		Robolectric.buildActivity(IndexActivity.class).setup();
		// The server's config marks one sign-in day as due.
		waitFor(() -> new DailySign(app).getSignTimes() == 1);
		Robolectric.buildActivity(GuideActivity.class).setup();
		waitFor(() -> shownDialog() != null);
		tap(shownDialog().findViewById(R.id.award_btn));
		// Claiming the day pays 10,000 coins.
		waitFor(() -> GameData.getCoins() == 10000);
		// Fetches are repeated until the report has reached the server and a config with none due
		// comes back.
		waitFor(() -> fetchConfig() && new DailySign(app).getSignTimes() == 0);
	}

	/** The race's score goes up, and the ranking dialog leads to the ranking page, which lists the player. */
	@Test
	public void tournamentScoreIsUploadedAndTheRankingPageListsThePlayer() throws Exception {
		GameData.setGameMode(GameMode.Tournament);
		// A saved index and score give the upload something to send.
		GameData.setSavedIdx(1234);
		GameData.setSavedScore(1234, true);
		MainActivity race = Robolectric.buildActivity(MainActivity.class).setup().get();
		race.startUpload();
		// The progress dialog shows first; the wait is for the result dialog that follows it.
		waitFor(() -> shownDialog() != null && shownDialog() != race.uploadProgressDialog);
		String player = GameData.getPlayerName();
		assertFalse(player.isEmpty());
		assertTrue(text(shownDialog()).contains(player));
		shownDialog().findViewById(R.id.btn_alert_dialog_confirm).performClick();
		Intent ranking = shadowOf(race).getNextStartedActivity();
		assertEquals(ServerUrls.getCampaignTopUrl(), ranking.getStringExtra("url"));

		WebActivity page = Robolectric.buildActivity(WebActivity.class, ranking).setup().get();
		Object bridge = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getJavascriptInterface("dshine");
		java.lang.reflect.Method get = bridge.getClass().getMethod("get", String.class);
		get.setAccessible(true);
		assertTrue(((String) get.invoke(bridge, ServerUrls.getCampaignTopUrl())).contains("<li>" + player + "</li>"));
	}

	/** The server draws the chest's award, which is granted while the chest's 100,000 coins are charged. */
	@Test
	public void chestIsDrawnByTheServerAndPaidWithCoins() throws Exception {
		returningPlayer();
		// 150,000 coins less the 100,000 chest leaves 50,000 before the award.
		GameData.addCoinsAndSave(150000, true);
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		tap(guide.findViewById(R.id.radio_stagemagic));
		tap(guide.findViewById(R.id.girlsBoxBtn));
		tap(shownDialog().findViewById(R.id.btn_alert_dialog_confirm));
		waitFor(() -> shownDialog() instanceof com.garriro.moto.dialog.MessageDialog);
		java.util.regex.Matcher award = java.util.regex.Pattern.compile("(\\w+) x(\\d+)").matcher(text(shownDialog()));
		assertTrue(award.find());
		long n = Long.parseLong(award.group(2));
		// An award of "Coins x300" leaves 50,300; diamonds are counted at their coin value, other
		// awards add nothing.
		assertEquals(50000 + (award.group(1).equals("Coins") ? n : award.group(1).equals("Diamonds") ? GameData.toCoinValue((int) n) : 0),
				GameData.getCoins());

		// The second chest finds no network and only shows a toast.
		noNetwork();
		tap(guide.findViewById(R.id.girlsBoxBtn));
		tap(shownDialog().findViewById(R.id.btn_alert_dialog_confirm));
		assertEquals(guide.getString(R.string.chest_no_network), ShadowToast.getTextOfLatestToast());
	}

	/** Pausing a screen uploads the play data once the server has switched uploads on; the stand-in's "ok" clears the records; the play time is kept. */
	@Test
	public void pauseUploadsThePlayData() throws Exception {
		ActivityController<IndexActivity> menu = Robolectric.buildActivity(IndexActivity.class).setup();
		// Pausing uploads nothing until the server has switched uploads on.
		waitFor(() -> GameData.getPlayerInfo().isClosable());
		PlayDataManager.getPlayData().recordCost(com.garriro.moto.model.CostType.COST_CHEST, 100000);
		// A minute of clock so the saved play time reaches at least 60 s.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		menu.pause();
		waitFor(() -> PlayDataManager.getPlayData().getCostInfo().length() == 0);
		// The saved play time (seconds) is what the next start restores.
		long saved = new org.json.JSONObject(com.garriro.moto.data.PlayDataStore.getInstance(app).getPlayData()).getLong("tPlayTime");
		newProcess();
		assertTrue(saved >= 60);
		// Play time is saved in seconds and restored in milliseconds.
		assertEquals(saved * 1000, PlayDataManager.getPlayData().getPlayTime());
	}

	/**
	 * Without a network the jobs keep their defaults and say so: no config (default service number),
	 * no update check, the redeem no-network dialog, and the play data stays for later.
	 */
	@Test
	public void withoutNetworkTheMenuKeepsItsDefaults() throws Exception {
		noNetwork();
		String defaultTel = GameData.getServiceNumber();
		ActivityController<IndexActivity> menu = Robolectric.buildActivity(IndexActivity.class).setup();
		PlayDataManager.getPlayData().recordCost(com.garriro.moto.model.CostType.COST_CHEST, 100000);
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		// The pause attempts the upload with no network, so the one cost record is still there
		// afterwards.
		menu.pause().resume();
		redeem(menu.get(), newCode());
		assertEquals(menu.get().getString(R.string.exchange_no_network, defaultTel), text(shownDialog()));
		assertEquals(defaultTel, ((TextView) menu.get().findViewById(R.id.text_tel)).getText().toString());
		assertEquals("", GameData.getPlayerName());
		assertEquals(0, UpdateDataStore.getInstance(app).getCheckTime());
		assertEquals(1, PlayDataManager.getPlayData().getCostInfo().length());
	}

	/**
	 * With a network but the server unreachable (every request refused), the menu keeps its
	 * defaults, the update check reports its network error and the redeem shows its error dialog.
	 */
	@Test
	public void serverUnreachableLeavesDefaultsAndErrorMessages() throws Exception {
		int closed;
		// A port opened and closed again; with every request sent through it, each connection is
		// refused.
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		java.net.ProxySelector direct = java.net.ProxySelector.getDefault();
		java.net.ProxySelector.setDefault(java.net.ProxySelector.of(new java.net.InetSocketAddress("127.0.0.1", closed)));
		try {
			String defaultTel = GameData.getServiceNumber();
			ActivityController<IndexActivity> menu = Robolectric.buildActivity(IndexActivity.class).setup();
			new UpdateManager().checkForUpdate(menu.get(), true, 1);
			waitFor(() -> menu.get().getString(R.string.update_download_net_error).equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(defaultTel, ((TextView) menu.get().findViewById(R.id.text_tel)).getText().toString());
			assertEquals("", GameData.getPlayerName());

			redeem(menu.get(), newCode());
			waitFor(() -> shownDialog() instanceof com.garriro.moto.dialog.MessageDialog);
			assertEquals(menu.get().getString(R.string.exchange_no_network, defaultTel), text(shownDialog()));
		} finally {
			java.net.ProxySelector.setDefault(direct);
		}
	}
}
