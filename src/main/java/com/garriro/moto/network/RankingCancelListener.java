/*
 * Cancel handler for the ranking dialog built by RankingDialogRunnable: it calls releaseResources
 * on the MainActivity and does not call dismiss on the dialog itself.
 */
package com.garriro.moto.network;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.game.MainActivity;

class RankingCancelListener implements DialogConfirmListener {
   	final RankingDialogRunnable owner;
	private final MainActivity activity;

	RankingCancelListener(RankingDialogRunnable owner, MainActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	public void onConfirm(MessageDialog messageDialog) {
		activity.releaseResources();
	}
}
