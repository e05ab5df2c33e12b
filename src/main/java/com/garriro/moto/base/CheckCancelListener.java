/*
 * Handles the Cancel button of the dialog built by showDownloadProgress. It dismisses the dialog
 * and sets the owner's downloadCancelled flag.
 */
package com.garriro.moto.base;

import android.content.DialogInterface;

class CheckCancelListener implements DialogInterface.OnClickListener {

	final UpdateManager owner;

	CheckCancelListener(UpdateManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.downloadCancelled = true;
	}
}
