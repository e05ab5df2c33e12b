/*
 * Handles the positive button of the update prompt in its default case. It closes the prompt and
 * calls showDownloadDialog, which opens the progress dialog and starts the download thread.
 */
package com.garriro.moto.base;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {

	final UpdateManager owner;

	DownloadClickListener(UpdateManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.showDownloadDialog();
	}
}
