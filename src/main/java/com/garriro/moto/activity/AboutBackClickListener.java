package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.base.AppActions;

/**
 * The customer-service number on the About screen: opens the dialer with it.
 */
class AboutBackClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutBackClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The activity serves as the context that opens the dialer.
		AppActions.dialService(this.activity);
	}
}
