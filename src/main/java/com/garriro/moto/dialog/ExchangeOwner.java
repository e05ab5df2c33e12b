package com.garriro.moto.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

/**
 * The screen a redeem-code exchange runs for (RedeemCodeDialog, or the shop's redeem tab): what
 * ExchangeThread and ExchangeHandler read from it. dismiss() closes it once a code is granted.
 */
public interface ExchangeOwner {
	Context getContext();

	ExchangeThread getExchangeThread();

	ProgressDialog getProgressDialog();

	/**
	 * The exchange's result is delivered through this handler, so it is handled on the handler's
	 * own thread and not the network one.
	 */
	Handler getResultHandler();

	void dismiss();
}
