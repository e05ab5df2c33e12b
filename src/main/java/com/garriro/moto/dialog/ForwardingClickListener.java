/*
 * Passes clicks on the end-of-round buttons, with the clicked view, to the dialog's
 * onBackClickListener, and does nothing while none is set.
 */
package com.garriro.moto.dialog;

import android.view.View;

class ForwardingClickListener implements View.OnClickListener{
	final EndGameDialog4 dialog;

	ForwardingClickListener(EndGameDialog4 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.onBackClickListener != null){
			dialog.onBackClickListener.onClick(v);
		}
	}
}
