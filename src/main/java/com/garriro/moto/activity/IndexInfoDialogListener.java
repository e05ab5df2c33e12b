/*
 * Records the redeem click and shows a new RedeemCodeDialog on each accepted click; clicks that
 * TimeGate flags as repeats neither record anything nor open a dialog.
 */
package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.base.TimeGate;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.dialog.RedeemCodeDialog;

/**
 * 点击后显示兑换码对话框
 */
class IndexInfoDialogListener implements View.OnClickListener {
	final IndexActivity activity;

	IndexInfoDialogListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!TimeGate.isRepeatClick()) {
			PlayDataManager.getPlayData().recordRedeemClick();
			new RedeemCodeDialog(this.activity).show();
		}
	}
}
