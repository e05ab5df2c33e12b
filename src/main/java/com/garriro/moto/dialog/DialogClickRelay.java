/*
 * Forwards button clicks to the dialog's current clickListener, read at click time; clicks are
 * dropped while it is null.
 */
package com.garriro.moto.dialog;

import android.view.View;

class DialogClickRelay implements View.OnClickListener {
	final EndGameDialog3 owner;

	DialogClickRelay(EndGameDialog3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(owner.clickListener != null) owner.clickListener.onClick(v);
	}

}
