/*
 * Relays BuyDialogManager results for the second card: state 2 grants it, and any other state
 * leaves the card data unchanged.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;

class MonthCard30PurchaseCallback implements OnFrameSelectedListener {

	final MonthCardDialog dialog;

	MonthCard30PurchaseCallback(MonthCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFrameSelected(int state) {
		if (state == 2) {
			dialog.grantMonthCard30();
		}
	}
}
