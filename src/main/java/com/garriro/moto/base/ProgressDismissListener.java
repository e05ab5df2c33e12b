/*
 * Handles Back-key cancellation of the download progress dialog. Cancelling already closes the
 * dialog, so it only calls onDownloadDismissed, with the same outcome as the Cancel button.
 */
package com.garriro.moto.base;

import android.content.DialogInterface;

class ProgressDismissListener implements DialogInterface.OnCancelListener {

	final UpdateManager owner;

	ProgressDismissListener(UpdateManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.onDownloadDismissed();
	}
}
