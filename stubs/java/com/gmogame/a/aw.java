// Stand-in for the gmogame billing SDK's system-info helper (billing SDK stand-in that answers unpaid).
package com.gmogame.a;

import android.content.Context;
import android.os.Build;

public class aw {
	/** A line describing this device, for the log. */
	public static String d(Context context) {
		return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ", " + context.getPackageName();
	}
}
