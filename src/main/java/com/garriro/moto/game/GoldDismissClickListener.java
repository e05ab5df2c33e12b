/*
 * Click handler that dismisses the activity's pauseDialog and then switches its speed boost off.
 */
package com.garriro.moto.game;

import android.view.View;

/**
 * 统一关闭点击监听
 */

class GoldDismissClickListener implements View.OnClickListener {
	final GoldActivity activity;
	GoldDismissClickListener(GoldActivity pActivity){
		activity = pActivity;
	}

	@Override
	public void onClick(View v) {
		activity.pauseDialog.dismiss();
		activity.setSpeedBoost(false);

	}

}
