/*
 * Dialog callback whose confirm action only closes the dialog.
 */
package com.garriro.moto.data;

import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogConfirmListener;

class DismissDialogListener implements DialogConfirmListener
{
	@Override
	public void onConfirm(MessageDialog dialog)
	{
		dialog.dismiss();
	}
}
