/*
 * Maps a selected frame index on the index screen to one contact action.
 */
package com.garriro.moto.activity;

import com.garriro.moto.base.AppActions;
import com.garriro.moto.base.OnFrameSelectedListener;

/**
 * 首页选项监听器
 */
class IndexOptionListener implements OnFrameSelectedListener {
	final IndexActivity activity;

	IndexOptionListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFrameSelected(int which) {
		// Index 0 dials the service, 1 sends an SMS and 2 opens the web page; any other index does
		// nothing.
		switch (which) {
			case 0:
				AppActions.dialService(this.activity);
				break;
			case 1:
				AppActions.sendSms(this.activity);
				break;
			case 2:
				this.activity.openWebPage();
				break;
		}
	}
}
