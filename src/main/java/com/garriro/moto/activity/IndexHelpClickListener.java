/*
 * When ResultLauncher is enabled, a click shows the result screen instead of help. Otherwise the
 * button sound plays on every click, and only a click TimeGate does not flag records the help
 * click and opens HelpActivity with a slide-in transition.
 */
package com.garriro.moto.activity;

import android.content.Intent;
import android.view.View;

import com.garriro.moto.base.TimeGate;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.result.ResultLauncher;
import com.hzlh.blmthd.R;

class IndexHelpClickListener implements View.OnClickListener {
	final IndexActivity activity;

	IndexHelpClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (ResultLauncher.isEnabled()) {
			ResultLauncher.showResult(activity);
		} else {
			activity.gameView.playSound("race3d_button");
			if (!TimeGate.isRepeatClick()) {
				PlayDataManager.getPlayData().recordHelpClick();
				Intent intent = new Intent(this.activity, HelpActivity.class);
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			}
		}
	}
}
