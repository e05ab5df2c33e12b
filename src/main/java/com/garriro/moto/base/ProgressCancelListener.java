/*
 * Handles the Cancel button of the download progress dialog. It dismisses the dialog, then calls
 * onDownloadDismissed, which saves the cancelled version and exits the app for a forced update.
 */
package com.garriro.moto.base;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnClickListener {

	final UpdateManager owner;

	ProgressCancelListener(UpdateManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.onDownloadDismissed();
	};
};
