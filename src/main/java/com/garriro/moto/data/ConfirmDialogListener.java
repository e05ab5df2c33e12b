/*
 * Dialog callback that closes the dialog first and then passes the stored context and the dialog's
 * Alipay choice to GameData.onPayConfirmed.
 */
package com.garriro.moto.data;

import android.content.Context;

import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogConfirmListener;

class ConfirmDialogListener implements DialogConfirmListener
{
	private final Context context;

	ConfirmDialogListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onConfirm(MessageDialog dialog)
	{
		dialog.dismiss();
		GameData.onPayConfirmed(this.context, dialog.isAlipayChecked());
	}
}
