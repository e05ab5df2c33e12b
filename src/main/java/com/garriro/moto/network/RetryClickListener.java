/*
 * Confirm handler for the upload-failed dialog: it dismisses that dialog and calls startUpload on
 * the MainActivity to try the upload again.
 */
package com.garriro.moto.network;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.game.MainActivity;

class RetryClickListener implements DialogConfirmListener {
   	final RetryDialogRunnable retryOwner;
	private final MainActivity activity;

	RetryClickListener(RetryDialogRunnable retryOwner, MainActivity activity) {
		this.retryOwner = retryOwner;
		this.activity = activity;
	}

	public void onConfirm(MessageDialog messageDialog) {
		messageDialog.dismiss();	
		activity.startUpload();
	}
}
