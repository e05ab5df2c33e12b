/*
 * Confirm handler for the second card's prompt. It dismisses the prompt, buys with id 149 when
 * isAlipayChecked reports true and with 49 otherwise, then notifies purchaseCallback with 0.
 */
package com.garriro.moto.dialog;

class MonthCard30ConfirmListener2 implements DialogConfirmListener {

	final MonthCard30BuyListener buyListener;

	MonthCard30ConfirmListener2(MonthCard30BuyListener buyListener) {
		this.buyListener = buyListener;
	}

	@Override
	public void onConfirm(MessageDialog messageDialog) {
		buyListener.dialog.tracker.getEffectStatus("race3d_button");
		messageDialog.dismiss();
		if (messageDialog.isAlipayChecked()) {
			buyListener.dialog.buyMonthCard30(149);
		} else {
			buyListener.dialog.buyMonthCard30(49);
		}
		if (buyListener.dialog.purchaseCallback != null) {
			buyListener.dialog.purchaseCallback.onFrameSelected(0);
		}
	}
}
