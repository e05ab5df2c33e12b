package com.garriro.moto.activity;

import android.content.DialogInterface;

/**
 * The gold exchange was cancelled: the shop's result says so (2, as for a cancelled payment).
 */
class ShopCancelListener implements DialogInterface.OnCancelListener {
	final ShopActivity activity;

	ShopCancelListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Shares the result field with a purchase: 2 here, 0 on success.
		activity.setResultCode(2);
	}
}
