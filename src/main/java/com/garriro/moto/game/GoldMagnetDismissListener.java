package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogActionListener;
import com.garriro.moto.dialog.MessageDialog;

/**
 * Back-cancel of the magnet dialog: closes it and resumes the race.
 */
class GoldMagnetDismissListener implements DialogActionListener {
	final GoldActivity activity;

	GoldMagnetDismissListener(GoldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(MessageDialog dialog) {
		dialog.dismiss();
		activity.setSpeedBoost(false);
	}
}
