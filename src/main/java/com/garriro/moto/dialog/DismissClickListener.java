/*
 * Closes the redeem-code dialog through its selfDialog reference when the attached button is
 * clicked.
 */
package com.garriro.moto.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

		final RedeemCodeDialog dialog;

		DismissClickListener(RedeemCodeDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.selfDialog.dismiss();
		}
	
}
