/*
 * Confirm handler for the first card's prompt. It dismisses the prompt, buys with id 148 if
 * isAlipayChecked reports true and with 48 otherwise, then notifies purchaseCallback with 0.
 */
package com.garriro.moto.dialog;

class MonthCard15ConfirmListener2 implements DialogConfirmListener {

	final MonthCard15BuyListener buyListener;

	MonthCard15ConfirmListener2(MonthCard15BuyListener buyListener) {
		this.buyListener = buyListener;
	}

	@Override
	public void onConfirm(MessageDialog messageDialog) {
		buyListener.dialog.tracker.getEffectStatus("race3d_button");
		messageDialog.dismiss();
		if (messageDialog.isAlipayChecked()) {
			buyListener.dialog.buyMonthCard15(148);
		} else {
			buyListener.dialog.buyMonthCard15(48);
		}
		if (buyListener.dialog.purchaseCallback != null) {
			buyListener.dialog.purchaseCallback.onFrameSelected(0);
		}
	}
}
