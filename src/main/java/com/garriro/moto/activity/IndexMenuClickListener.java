/*
 * Sends a menu click straight to the activity's exit dialog, with no sound and no repeat-click
 * check.
 */
package com.garriro.moto.activity;

import android.view.View;

class IndexMenuClickListener implements View.OnClickListener {
	final IndexActivity activity;

	IndexMenuClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.showExitDialog();
	}
}
