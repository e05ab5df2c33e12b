package com.garriro.moto.game;

import android.content.DialogInterface;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

/**
 * Cancel ("continue") button of the end-of-run offer: closes it without doubling. However the
 * offer closes, the run's end dialog follows.
 */
class GoldEndDoubleCancelListener implements DialogConfirmListener, DialogInterface.OnDismissListener {
	final GoldActivity activity;

	GoldEndDoubleCancelListener(GoldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(MessageDialog dialog) {
		// dismiss leads to onDismiss, which brings up the end dialog, so nothing more is needed
		// here.
		dialog.dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Cleared first, so currentDialog no longer refers to the closed offer when the end dialog
		// opens.
		activity.currentDialog = null;
		// Posted rather than called, so the end dialog opens after the dismiss has finished.
		activity.uiHandler.post(activity.showDialogRunnable);
	}
}
