// Stand-in for the gmogame billing SDK's network helper (billing SDK stand-in that answers unpaid).
package com.gmogame.pay;

import android.content.Context;

public class Connectivity {
	/** Always 0, direct: never 1, which would send requests through the carrier gateway. */
	public static int getProxy(Context context) {
		return 0;
	}
}
