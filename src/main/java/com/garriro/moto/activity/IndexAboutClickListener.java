/*
 * Opens AboutActivity from the index screen with a slide-in transition. The repeat-click check
 * comes first, so a click that TimeGate flags is not recorded and plays no sound.
 */
package com.garriro.moto.activity;

import android.content.Intent;
import android.view.View;

import com.garriro.moto.base.TimeGate;
import com.garriro.moto.model.PlayDataManager;
import com.hzlh.blmthd.R;

class IndexAboutClickListener implements View.OnClickListener {
	final IndexActivity activity;

	IndexAboutClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!TimeGate.isRepeatClick()) {
			PlayDataManager.getPlayData().recordAboutClick();
			this.activity.gameView.playSound("race3d_button");
			Intent intent = new Intent(this.activity, AboutActivity.class);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
	}
}
