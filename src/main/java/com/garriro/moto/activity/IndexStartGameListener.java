/*
 * Starts a game from the index screen. If GameData reports invalid data, only a toast is shown.
 * Otherwise it records play data, plays the button sound, marks the activity as started and opens
 * GuideActivity with a slide-in transition.
 */
package com.garriro.moto.activity;

import android.content.Intent;
import android.view.View;

import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.game.GuideActivity;
import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

/**
 * 开始游戏监听器
 */
class IndexStartGameListener implements View.OnClickListener {
	final IndexActivity activity;

	IndexStartGameListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!GameData.isDataValid()) {
			ToastUtil.show(this.activity, R.string.check_data_error);
		} else {
			// There is no repeat-click check here, so each click on valid data records again and
			// starts another GuideActivity.
			PlayDataManager.getPlayData().record(-2, 0);
			PlayDataManager.getPlayData().recordGameStart();
			this.activity.gameView.playSound("race3d_button");
			this.activity.gameStarted = true;
			Intent intent = new Intent(this.activity, GuideActivity.class);
			// The unlock bypass flag is cleared before the guide starts, so every start from this
			// button begins with it off.
			MotoModel.unlockBypass = false;
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
	}
}
