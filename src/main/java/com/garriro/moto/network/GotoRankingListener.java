/*
 * Confirm handler for the post-upload result dialog: it dismisses the dialog, calls
 * releaseResources on the MainActivity, then opens WebActivity on the campaign ranking URL in
 * landscape.
 */
package com.garriro.moto.network;

import android.content.Intent;

import com.garriro.moto.activity.WebActivity;
import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.game.MainActivity;
import com.garriro.moto.model.ServerUrls;

class GotoRankingListener implements DialogConfirmListener {
   	final RankingDialogRunnable owner;
	private final MainActivity activity;

	GotoRankingListener(RankingDialogRunnable owner, MainActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	public void onConfirm(MessageDialog messageDialog) {	
		messageDialog.dismiss();	
		activity.releaseResources();
		Intent i = new Intent(activity, WebActivity.class);
		String url = ServerUrls.getCampaignTopUrl();
		 // The extras "url" and "screenType" are the same keys IndexActivity.openWebPage passes to
		 // WebActivity.
		 i.putExtra("url", url);
		 i.putExtra("screenType", "landscape");		
		 activity.startActivity(i);
	}
}
