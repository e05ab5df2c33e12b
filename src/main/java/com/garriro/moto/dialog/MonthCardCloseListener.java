/*
 * Closes the month card dialog and, through syncSelection, stores the no-prompt choice if its box
 * is ticked.
 */
package com.garriro.moto.dialog;

import android.view.View;

class MonthCardCloseListener implements View.OnClickListener {
	final MonthCardDialog dialog;

	MonthCardCloseListener(MonthCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.tracker.getEffectStatus("race3d_button");
		dialog.dismiss();
		dialog.syncSelection();
	}
}
