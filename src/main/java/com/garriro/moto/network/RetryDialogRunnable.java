/*
 * Runs on the UI thread when an upload returns null or throws. Unless the activity has been
 * collected, it closes the progress dialog when it is showing, then shows the upload-failed
 * message with a retry button (RetryClickListener) and a cancel handler (CancelClickListener).
 */
package com.garriro.moto.network;

import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.game.MainActivity;
import com.hzlh.blmthd.R;

class RetryDialogRunnable implements Runnable {
   	final DataLoadThread loader;
   	
	RetryDialogRunnable(DataLoadThread loader) {
		this.loader = loader;
	}

	public void run() {
		MainActivity activity = (MainActivity)loader.activityRef.get();
		if(activity != null) {
			if(activity.uploadProgressDialog != null && activity.uploadProgressDialog.isShowing()) {
				activity.uploadProgressDialog.dismiss();
			}
			final MessageDialog dialog = new MessageDialog(activity);
			dialog.setMessage(R.string.upload_fail);
			dialog.setConfirmText(R.string.retry);
			dialog.setConfirmCallback(new RetryClickListener(this, activity));
			dialog.setCancelCallback(new CancelClickListener(this, activity), true);
			dialog.show();
		}
	}
}
