/*
 * Cancel handler for the upload-failed dialog built by RetryDialogRunnable. On confirm it calls
 * releaseResources on the MainActivity; it does not call dismiss on the dialog itself.
 */
package com.garriro.moto.network;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.game.MainActivity;

/**
 * Cancel callback of the upload-failed dialog; the DialogConfirmListener method is onConfirm.
 */
class CancelClickListener implements DialogConfirmListener {
   	final RetryDialogRunnable owner;
	private final MainActivity activity;

	CancelClickListener(RetryDialogRunnable owner, MainActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	public void onConfirm(MessageDialog messageDialog) {
		activity.releaseResources();	
	}
}
