/*
 * Dials the service number through AppActions on every click, with no sound and no repeat-click
 * check.
 */
package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.base.AppActions;

class IndexToggleClickListener implements View.OnClickListener {
	final IndexActivity activity;

	IndexToggleClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AppActions.dialService(this.activity);
	}
}
