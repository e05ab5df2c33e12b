// Stand-in for the gmogame billing SDK's helpers (billing SDK stand-in that answers unpaid).
// Reports go to the log only; there is no billing server.
package com.gmogame.pay;

import android.os.Environment;
import android.os.StatFs;

import java.util.Random;

public class SdkUtil {
	private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";
	private static final Random random = new Random();

	/** The external storage directory, or "" when it is not mounted or has less than minFreeBytes free. */
	public static String getStorageDir(int minFreeBytes) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return "";
		}
		String dir = Environment.getExternalStorageDirectory().getPath();
		try {
			return new StatFs(dir).getAvailableBytes() >= minFreeBytes ? dir : "";
		} catch (IllegalArgumentException e) {
			return "";
		}
	}

	/** The stand-in's config holds nothing encoded, so the value is returned as it is ("" for null). */
	public static String decode(String s) {
		return s == null ? "" : s;
	}

	/** The text between the first open and the next close after it, or null when either is missing. */
	public static String substringBetween(String s, String open, String close) {
		if (s == null || open == null || close == null) {
			return null;
		}
		int start = s.indexOf(open);
		if (start < 0) {
			return null;
		}
		int end = s.indexOf(close, start + open.length());
		return end < 0 ? null : s.substring(start + open.length(), end);
	}

	public static void reportError(String code, String detail) {
		DebugLog.log("error " + code + ": " + detail);
	}

	public static void reportPayResult(int result, String channelInfo, String payParams, String fee, String channel, String orderNumber, String payCode, String payType) {
		DebugLog.log("pay result " + result + " " + payType + " code=" + payCode + " fee=" + fee + " order=" + orderNumber);
	}

	/** No app or channel id is configured here. */
	public static String getOrderPrefix() {
		return "";
	}

	public static String getOrderSuffix() {
		return "";
	}

	public static String randomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
