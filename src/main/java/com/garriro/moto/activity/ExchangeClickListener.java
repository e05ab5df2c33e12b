/*
 * onClick checks the typed code and the network, then shows a cancelable progress dialog and
 * starts an ExchangeThread stored in activity.loader with the code as its requestKey. The same
 * listener is that dialog's cancel listener, so onCancel reaches the thread through
 * activity.loader.
 */
package com.garriro.moto.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import com.garriro.moto.GameApplication;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.base.TimeGate;
import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.ExchangeThread;
import com.garriro.moto.dialog.MessageDialog;
import com.hzlh.blmthd.R;

/**
 * Redeems the code typed on the shop's redeem tab, as RedeemCodeDialog does: the code is checked,
 * then an ExchangeThread runs behind a progress dialog whose cancel abandons it.
 */
class ExchangeClickListener implements View.OnClickListener, DialogInterface.OnCancelListener {
	final ShopActivity activity;

	ExchangeClickListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TimeGate.isRepeatClick()) {
			return;
		}
		String requestKey = activity.views.redeemCodeInput.getText().toString();
		// Codes that are blank or under eight characters are rejected here; e.g. a seven-character
		// code gets the error toast and no request.
		if (StringUtils.isBlank(requestKey) || requestKey.length() < 8) {
			ToastUtil.show(activity, R.string.exchange_excode_error);
			return;
		}
		if (!((GameApplication) activity.getApplicationContext()).isNetworkAvailable()) {
			MessageDialog messageDialog = new MessageDialog(activity, activity.getString(R.string.tip), activity.getString(R.string.exchange_no_network, GameData.getServiceNumber()));
			// Only the cancel button stays, relabelled to read as a confirm.
			messageDialog.getConfirmButton().setVisibility(View.GONE);
			messageDialog.setCancelText(R.string.confirm);
			messageDialog.show();
			return;
		}
		// Indeterminate and cancelable: the back key cancels it, but a touch outside does not.
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.exchange_siging, GameData.getServiceNumber()), true, true);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setOnCancelListener(this);
		activity.loader = new ExchangeThread(activity);
		activity.loader.requestKey = requestKey;
		activity.loader.start();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.loader != null) {
			// The flag is set and the thread interrupted; the cancel toast shows even when no
			// thread was stored.
			activity.loader.cancelled = true;
			activity.loader.interrupt();
		}
		ToastUtil.show(activity, R.string.exchange_cancel);
	}
}
