/*
 * Forces the end-of-round layout to redraw when its background is clicked, by invalidating
 * gameLayout.
 */
package com.garriro.moto.dialog;

import android.view.View;

class InvalidateClickListener implements View.OnClickListener {

		final EndGameDialog4 dialog;

		InvalidateClickListener(EndGameDialog4 dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.gameLayout.invalidate();
		}
	
}
