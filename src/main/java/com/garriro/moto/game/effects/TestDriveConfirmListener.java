package com.garriro.moto.game.effects;

import com.garriro.moto.dialog.AlertDialog2;
import com.garriro.moto.dialog.DialogConfirmListener;

/**
 * Confirm closes the offer dialog, then opens the unlock purchase flow.
 */
class TestDriveConfirmListener implements DialogConfirmListener {
	final TestDriveOffer owner;

	TestDriveConfirmListener(TestDriveOffer offer) {
		this.owner = offer;
	}

	@Override
	public void onConfirm(AlertDialog2 dialog) {
		dialog.dismiss();
		owner.showUnlockDialog(dialog);
	}
}
