package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogActionListener;
import com.garriro.moto.dialog.MessageDialog;

/**
 * Back-cancel of the magnet dialog: closes it and resumes the race, as its cancel button does.
 */
class GoldMagnetDismissListener extends GoldMagnetCancelListener implements DialogActionListener {
	GoldMagnetDismissListener(GoldActivity activity) {
		super(activity);
	}

	@Override
	public void onAction(MessageDialog dialog) {
		// Takes the cancel path, so back and cancel both close the dialog and unfreeze the race.
		onConfirm(dialog);
	}
}
