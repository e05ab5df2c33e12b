/*
 * Closes the dialog, then asks the Gold activity to buy more time, passing the dialog's
 * isAlipayChecked flag.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

/**
 * 统一关闭点击监听，先关闭然后按对话框选择调用applyDialogChoice
 */
class GoldConfirmListener implements DialogConfirmListener {
		final GoldActivity activity;
		GoldConfirmListener(GoldActivity pActivity){
			activity = pActivity;
		}
		@Override
		public void onConfirm(MessageDialog pDialog) {
			pDialog.dismiss();
			activity.buyMoreTime(pDialog.isAlipayChecked());
			
		}
	}
