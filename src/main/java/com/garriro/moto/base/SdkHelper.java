/*
 * Builds PayCore payment requests bound to one activity and keeps shared static settings. The
 * fourth PayCore argument of each request joins a generated id, appVersion and the int argument
 * with ';'.
 */
package com.garriro.moto.base;

import android.app.Activity;
import android.content.Context;

import com.garriro.moto.data.GameData;
import com.gmogame.pay.DeviceInfo;
import com.gmogame.pay.PayCore;

public class SdkHelper {
	public static boolean initialized = false;
	public static String platformId = "0";
	public static String appVersion = "2002";
	private Activity activity;

	public SdkHelper(Activity paramActivity) {
		this.activity = paramActivity;
		markInitialized(this.activity);
	}

	/**
	 * True unless DeviceInfo reports status 1.
	 */
	public static boolean checkLicense(Context context) {
		return (DeviceInfo.getInstance(context).getStatus() != 1);
	}

	/**
	 * Sets the shared static flag; once true it stays true for every instance.
	 */
	public static void markInitialized(Activity paramActivity) {
		if (!initialized) {
			initialized = true;
		}
	}

	public PayCore createRaceRequest(int paramInt, String paramString) {
		markInitialized(this.activity);
		// For paramInt 3 the joined field reads "id;2002;3", where id comes from
		// StringUtils.generateId(9).
		PayCore localPayCore = new PayCore(
				this.activity,
				"race",
				GameData.getPlayerNameOrDefault(true),
				StringUtils.generateId(9) + ";" + appVersion + ";"
						+ String.valueOf(paramInt), paramString);
		return localPayCore;
	}

	public PayCore createRequest(String paramString1, String paramString2,
			int paramInt, String paramString3) {
		markInitialized(this.activity);
		PayCore localPayCore = new PayCore(this.activity, paramString1,
				paramString2, StringUtils.generateId(9) + ";" + appVersion + ";"
						+ String.valueOf(paramInt), paramString3);
		return localPayCore;
	}
}
