/*
 * Handles the redeem button: it drops repeated clicks, then checks the entered code and the
 * network. It then shows a cancelable progress dialog and starts an ExchangeThread carrying the
 * code, storing both on the RedeemCodeDialog so that RedeemCancelListener can reach them.
 */
package com.garriro.moto.dialog;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.garriro.moto.GameApplication;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.base.TimeGate;
import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

class RedeemClickListener implements View.OnClickListener{
	
	final RedeemCodeDialog dialog;

	RedeemClickListener(RedeemCodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(TimeGate.isRepeatClick()){
			return;
		}
		
		dialog.codeEdit = (EditText) dialog.findViewById(R.id.excode);
		String requestKey = dialog.codeEdit.getText().toString();
		// Codes that are blank or shorter than 8 characters, such as a 7-character entry, stop
		// here with a toast.
		if(StringUtils.isBlank(requestKey) || requestKey.length() < 8){
			ToastUtil.show(dialog.context, R.string.exchange_excode_error);
			return;
		}
		
		if(!((GameApplication)dialog.context.getApplicationContext()).isNetworkAvailable()){
			// In this notice only the cancel button, relabeled confirm, is left to close it.
			MessageDialog messageDialog = new MessageDialog(dialog.context, dialog.context.getString(R.string.tip), dialog.context.getString(R.string.exchange_no_network, GameData.getServiceNumber()));
			messageDialog.getConfirmButton().setVisibility(View.GONE);
			messageDialog.setCancelText(R.string.confirm);
			messageDialog.show();
			return;
		}
		
		// The progress dialog is indeterminate and cancelable; touching outside does not cancel
		// it, but back does, which reaches RedeemCancelListener.
		dialog.progressDialog = ProgressDialog.show(dialog.context, null, dialog.context.getString(R.string.exchange_siging, GameData.getServiceNumber()), true, true);
		dialog.progressDialog.setCanceledOnTouchOutside(false);
		dialog.progressDialog.setOnCancelListener(new RedeemCancelListener(this));
		dialog.exchangeThread = new ExchangeThread(dialog);
		// The key is set before start, so the new thread sees it.
		dialog.exchangeThread.requestKey = requestKey;
		dialog.exchangeThread.start();
	}
	
}
