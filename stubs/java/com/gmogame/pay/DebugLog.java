// Stand-in for the gmogame billing SDK's logger (billing SDK stand-in that answers unpaid).
package com.gmogame.pay;

import android.util.Log;

public class DebugLog {
	private static final String TAG = "gmogame";

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void logError(Exception e) {
		logError(TAG, e);
	}

	public static void logError(String tag, Exception e) {
		Log.e(tag, String.valueOf(e), e);
	}
}
