/*
 * Default callback for the test-drive dialog: it only dismisses the dialog and changes nothing on
 * the offer.
 */
package com.garriro.moto.game.effects;

import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogConfirmListener;

class TestDriveDismissListener implements DialogConfirmListener {
	final TestDriveOffer owner;

	TestDriveDismissListener(TestDriveOffer offer) {
		this.owner = offer;
	}

	@Override
	public void onConfirm(MessageDialog dialog) {
		dialog.dismiss();
	}
}
