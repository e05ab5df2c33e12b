/*
 * Handles the cancel button of an AwardHitDialog: the click goes to the activity's onCancelClick
 * first, and the dialog is dismissed afterwards.
 */
package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.dialog.AwardHitDialog;

/**
 * 对话框中放弃按钮点击监听
 */
class NextCancelClickListener implements View.OnClickListener {
	final NextActivity activity;

	private final AwardHitDialog dialog;

	NextCancelClickListener(NextActivity activity, AwardHitDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		activity.onCancelClick(view);
		dialog.dismiss();
	}
}
