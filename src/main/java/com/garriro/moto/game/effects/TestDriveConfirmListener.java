/*
 * Confirm callback for the test-drive dialog: dismisses it, then has the offer open the buy dialog
 * for its car.
 */
package com.garriro.moto.game.effects;

import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogConfirmListener;

class TestDriveConfirmListener implements DialogConfirmListener {
	final TestDriveOffer owner;

	TestDriveConfirmListener(TestDriveOffer offer) {
		this.owner = offer;
	}

	@Override
	public void onConfirm(MessageDialog dialog) {
		dialog.dismiss();
		owner.showUnlockDialog(dialog);
	}
}
