package com.garriro.moto.data;

import com.garriro.moto.dialog.AlertDialog2;
import com.garriro.moto.dialog.DialogConfirmListener;

/**
 * Confirm only closes the dialog and does nothing else.
 */
class DismissDialogListener implements DialogConfirmListener
{
	@Override
	public void onConfirm(AlertDialog2 dialog)
	{
		dialog.dismiss();
	}
}
