package com.garriro.moto.game.effects;

import com.garriro.moto.dialog.AlertDialog2;
import com.garriro.moto.dialog.DialogConfirmListener;

/**
 * Default button only closes the dialog; the offer remains in place.
 */
class TestDriveDismissListener implements DialogConfirmListener {
	final TestDriveOffer owner;

	TestDriveDismissListener(TestDriveOffer offer) {
		this.owner = offer;
	}

	@Override
	public void onConfirm(AlertDialog2 dialog) {
		dialog.dismiss();
	}
}
