/*
 * Closes the help screen with a slide-out transition. The button sound plays on every click, but
 * finish and the transition run only when TimeGate does not flag the click as a repeat.
 */
package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.base.TimeGate;
import com.hzlh.blmthd.R;

class HelpCloseClickListener implements View.OnClickListener {
	final HelpActivity helpActivity;

	HelpCloseClickListener(HelpActivity activity) {
		this.helpActivity = activity;
	}

	@Override
	public void onClick(View view) {
		helpActivity.gameView.playSound("race3d_button");
		if (!TimeGate.isRepeatClick()) {
			helpActivity.finish();
			helpActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		}
	}
}
