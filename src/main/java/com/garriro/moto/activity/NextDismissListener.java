/*
 * Treats a cancel of the AwardHitDialog, such as with the back key, like the cancel button. It
 * calls onCancelClick with a null view, so that method has to accept null, then dismisses the
 * stored dialog.
 */
package com.garriro.moto.activity;

import android.content.DialogInterface;
import android.view.View;

import com.garriro.moto.dialog.AwardHitDialog;

/**
 * 对话框取消监听器
 */
class NextDismissListener implements DialogInterface.OnCancelListener {
	final NextActivity activity;

	private final AwardHitDialog dialog;

	NextDismissListener(NextActivity activity, AwardHitDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.onCancelClick((View) null);
		this.dialog.dismiss();
	}
}
