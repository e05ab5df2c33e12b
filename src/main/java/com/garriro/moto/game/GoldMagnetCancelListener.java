package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

/**
 * Cancel button of the magnet dialog: closes it and resumes the race.
 */
class GoldMagnetCancelListener implements DialogConfirmListener {
	final GoldActivity activity;

	GoldMagnetCancelListener(GoldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(MessageDialog dialog) {
		dialog.dismiss();
		// False ends the freeze set while the dialog was up, so the race runs again.
		activity.setSpeedBoost(false);
	}
}
