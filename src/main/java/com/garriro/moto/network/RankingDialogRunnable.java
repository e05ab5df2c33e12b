/*
 * Runs on the UI thread after a successful upload. If the activity still exists, it closes the
 * progress dialog when it is showing and shows a MessageDialog. The dialog's HTML message comes
 * from the result's getImageUrl, its confirm button leads to the ranking page, and it has a cancel
 * handler.
 */
package com.garriro.moto.network;

import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.game.MainActivity;
import com.garriro.moto.model.ShopConfig;
import com.hzlh.blmthd.R;

class RankingDialogRunnable implements Runnable {
   	final DataLoadThread loader;
	private final ShopConfig result;

	RankingDialogRunnable(DataLoadThread loader, ShopConfig result) {
		this.loader = loader;
		this.result = result;
		
	}

	public void run() {
		// The weak reference can be cleared between the upload and this post; in that case nothing
		// is shown.
		MainActivity activity = (MainActivity)loader.activityRef.get();
		if(activity != null) {
			if(activity.uploadProgressDialog != null && activity.uploadProgressDialog.isShowing() ) {
				activity.uploadProgressDialog.dismiss();
			}

			final MessageDialog dialog = new MessageDialog(activity);
			dialog.setConfirmText(R.string.goto_ranking);
			dialog.setCancelCallback(new RankingCancelListener(this, activity), true);
			dialog.setConfirmCallback(new GotoRankingListener(this, activity));
			dialog.setMessageHtml(result.getImageUrl());
			dialog.show();					
		}
	}
}
