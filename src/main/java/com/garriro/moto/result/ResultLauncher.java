/*
 * isEnabled always returns false; showResult opens the next sample result dialog.
 */
package com.garriro.moto.result;

import android.app.Activity;

/**
 * dummy class for dummy testing
 */
public class ResultLauncher {
	public static boolean isEnabled() {
		return false;
	}
	public static void showResult( Activity activity ) {
		ResultDialogs.show( activity );
	}
}
