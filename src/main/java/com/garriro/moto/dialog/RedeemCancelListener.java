/*
 * Runs when the redeem progress dialog is canceled: it flags any running ExchangeThread as
 * cancelled and interrupts it, then shows a toast and logs the cancellation.
 */
package com.garriro.moto.dialog;

import android.content.DialogInterface;

import com.garriro.moto.base.ToastUtil;
import com.hzlh.blmthd.R;

class RedeemCancelListener implements  DialogInterface.OnCancelListener{
	final RedeemClickListener handler;

	RedeemCancelListener(RedeemClickListener handler) {
		this.handler = handler;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(handler.dialog.exchangeThread != null){
			handler.dialog.exchangeThread.cancelled = true;
			handler.dialog.exchangeThread.interrupt();
		}
		ToastUtil.show(handler.dialog.context, R.string.exchange_cancel);
		RedeemCodeDialog.logger.info("User cancel exchange!");
	}
}
