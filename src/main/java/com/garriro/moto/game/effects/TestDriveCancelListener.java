/*
 * Cancel callback for the test-drive dialog: dismisses the dialog and leaves the offer untouched.
 */
package com.garriro.moto.game.effects;

import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogActionListener;

class TestDriveCancelListener implements DialogActionListener {
	final TestDriveOffer owner;

	TestDriveCancelListener(TestDriveOffer offer) {
		this.owner = offer;
	}

	@Override
	public void onAction(MessageDialog dialog) {
		dialog.dismiss();
	}
}
