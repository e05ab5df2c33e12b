package com.garriro.moto;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.GameViewType;
import com.garriro.moto.game.SoundManager;
import com.garriro.moto.network.NetworkUtils;
import com.garriro.moto.track.TerrainType;

/**
 * The application: hands out the current screen's SoundManager and tells the channel, device and
 * network facts that go with every server request.
 */
public class GameApplication extends Application {
	/** Net types: 0 none, 1 2G, 2 3G, 3 4G or newer, 4 Wi-Fi. */
	private static final int NET_NONE = 0;
	private static final int NET_2G = 1;
	private static final int NET_3G = 2;
	private static final int NET_4G = 3;
	private static final int NET_WIFI = 4;

	private SoundManager soundManager;
	private GameViewType soundViewType;
	/**
	 * Set by the first true answer of shouldFetchConfig and never cleared, so it lasts as long as
	 * the process.
	 */
	private boolean configFetched;

	/**
	 * Loads (and on the first run creates) the saved game data before any screen starts.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		GameData.initData(this);
	}

	/**
	 * One SoundManager is current at a time. With reuse it is kept while the view type stays the
	 * same; otherwise the old one is released (stopping its music) and a new one is loaded.
	 */
	public synchronized SoundManager getGameView(GameViewType type, boolean reuse, TerrainType terrain) {
		// Reuse needs both the flag and the same view type. Terrain is not compared, so a reused
		// manager keeps the terrain it was made with.
		if (reuse && soundManager != null && soundViewType == type) {
			return soundManager;
		}
		if (soundManager != null) {
			// The old manager is released before the new one loads, so its music stops first.
			soundManager.releaseSounds();
		}
		soundManager = new SoundManager(this, type, terrain);
		soundViewType = type;
		return soundManager;
	}

	/**
	 * Same as getGameView.
	 */
	public SoundManager getSoundManager(GameViewType type, boolean reuse, TerrainType terrain) {
		return getGameView(type, reuse, terrain);
	}

	/**
	 * A manifest meta-data value of the application as text, "" when it is missing.
	 */
	public String getMetaData(String key) {
		try {
			Bundle meta = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// metaData is null when the manifest declares none. Non-text values come back as their
			// text, e.g. 12 gives "12".
			Object value = meta == null ? null : meta.get(key);
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public String getVtid() {
		return getMetaData("PARAM_VTID");
	}

	public String getSvid() {
		return getMetaData("PARAM_SVID");
	}

	public String getAppName() {
		return getApplicationInfo().loadLabel(getPackageManager()).toString();
	}

	/**
	 * Android's own id of this device and user (Context.getDeviceId is taken by the platform).
	 */
	public String getAndroidId() {
		return StringUtils.nullToEmpty(Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID));
	}

	public boolean isNetworkAvailable() {
		return NetworkUtils.isNetworkAvailable(this);
	}

	public int getNetType() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// No active network, or one that is not connected, counts as none (0).
		if (info == null || !info.isConnected()) {
			return NET_NONE;
		}
		// Every connection that is not mobile, Ethernet included, reports as Wi-Fi (4).
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return NET_WIFI;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_GSM:
			return NET_2G;
		case TelephonyManager.NETWORK_TYPE_LTE:
		case TelephonyManager.NETWORK_TYPE_IWLAN:
		case TelephonyManager.NETWORK_TYPE_NR:
			return NET_4G;
		// Subtypes not listed above, UNKNOWN included, count as 3G (2).
		default:
			return NET_3G;
		}
	}

	public int getNetworkType() {
		return getNetType();
	}

	/**
	 * The SIM operator code (MCC and MNC), "" without a SIM.
	 */
	public String getOpType() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : StringUtils.nullToEmpty(tm.getSimOperator());
	}

	/**
	 * The server config is fetched once per process, and only while a network is up.
	 */
	public synchronized boolean shouldFetchConfig() {
		// Checked and set under the lock, so concurrent callers get true at most once. A call made
		// while offline does not use up the one fetch.
		if (configFetched || !isNetworkAvailable()) {
			return false;
		}
		configFetched = true;
		return true;
	}
}
