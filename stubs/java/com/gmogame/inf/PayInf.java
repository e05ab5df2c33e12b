// Stand-in for the gmogame billing SDK's entry class (billing SDK stand-in that answers unpaid).
package com.gmogame.inf;

import android.app.Activity;

import com.teltavik.gc.UnipayManager;

public class PayInf {
	public static void init(Activity activity) {
		UnipayManager.init(activity);
	}

	public static void initActivity(Activity activity) {
		init(activity);
	}

	/** Nothing is held open here, so there is nothing to release. */
	public static void exit() {
	}
}
