/*
 * Handles Back-key cancellation for the dialog built by showDownloadProgress. It does the same as
 * CheckCancelListener: it dismisses the dialog and sets the owner's downloadCancelled flag.
 */
package com.garriro.moto.base;

import android.content.DialogInterface;

class CheckDismissListener implements DialogInterface.OnCancelListener {

	final UpdateManager owner;

	CheckDismissListener(UpdateManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		owner.downloadCancelled = true;
	}
}
