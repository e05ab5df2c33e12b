// Stand-in for the gmogame billing SDK's pay limits (billing SDK stand-in that answers unpaid):
// it holds no limits, so no fee or pay code is limited.
package com.gmogame.pay;

import android.content.Context;

public class PayLimits {
	private static final PayLimits instance = new PayLimits();

	public static PayLimits getInstance(Context context) {
		return instance;
	}

	public boolean isFeeCodeLimited(String feeCode) {
		return false;
	}

	public boolean isPayCodeLimited(String payCode) {
		return false;
	}
}
