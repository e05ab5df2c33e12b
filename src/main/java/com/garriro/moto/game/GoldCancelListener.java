/*
 * Dialog confirm handler that closes the dialog first and then switches the Gold activity's speed
 * boost off.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

/**
 * 统一关闭点击监听
 */

class GoldCancelListener implements DialogConfirmListener {
		final GoldActivity activity;
		GoldCancelListener(GoldActivity pActivity){
			activity = pActivity;
		}
		@Override
		public void onConfirm(MessageDialog pDialog) {
			pDialog.dismiss();
			activity.setSpeedBoost(false);
		}
	}
