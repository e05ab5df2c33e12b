/*
 * Closes the driver detail dialog on a back tap, after passing the button effect key to the sound
 * manager.
 */
package com.garriro.moto.dialog;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DriverDetailDialog dialog;
	BackClickListener(DriverDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        dialog.gameActivity.getEffectStatus("race3d_button");
		dialog.dismiss();
	}
}
