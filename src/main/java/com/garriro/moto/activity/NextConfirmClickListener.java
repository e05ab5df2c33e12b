/*
 * Handles the confirm button of an AwardHitDialog: onBuyClick runs while the dialog is still
 * showing, and the dialog is dismissed after it returns.
 */
package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.dialog.AwardHitDialog;

/**
 * 对话框中确认按钮点击监听器，用来处理点确认按钮的逻辑
 */
class NextConfirmClickListener implements View.OnClickListener {
	final NextActivity activity;

	private final AwardHitDialog dialog;

	NextConfirmClickListener(NextActivity activity, AwardHitDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		activity.onBuyClick(view);
		dialog.dismiss();
	}
}
