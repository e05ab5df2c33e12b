/*
 * Relays BuyDialogManager results for the first card: only state 2 grants the card, and every
 * other state is ignored.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;

class MonthCard15PurchaseCallback implements OnFrameSelectedListener {

	final MonthCardDialog dialog;

	MonthCard15PurchaseCallback(MonthCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFrameSelected(int state) {
		if (state == 2) {
			dialog.grantMonthCard15();
		}
	}
}
