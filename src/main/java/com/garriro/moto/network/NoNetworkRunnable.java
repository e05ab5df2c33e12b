/*
 * Posted to the UI thread by DataLoadThread when no network is available: it dismisses the upload
 * progress dialog and shows a confirm dialog with the no-network message.
 */
package com.garriro.moto.network;

import com.garriro.moto.dialog.ConfirmDialogFactory;
import com.garriro.moto.game.MainActivity;
import com.hzlh.blmthd.R;

class NoNetworkRunnable implements Runnable {
   	private final MainActivity activity;
   	final DataLoadThread loader;
   	
	NoNetworkRunnable(DataLoadThread loader, MainActivity activity) {
		this.loader = loader;
		this.activity = activity;
	}

	public void run() {
		activity.uploadProgressDialog.dismiss();
		ConfirmDialogFactory.createWithMessageRes(activity, R.string.upload_no_network).show();
	}
}
