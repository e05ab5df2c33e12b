/*
 * Frame-selection handler that ignores which frame was picked and refreshes the guide activity's
 * tab fragment at index 0.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.OnFrameSelectedListener;

class GuideBackListener implements OnFrameSelectedListener {

	final GuideActivity activity;
	
	GuideBackListener(GuideActivity pActivity){
		activity = pActivity;
	}
	
	@Override
	public void onFrameSelected(int pIndex) {
		activity.refreshTabFragment(0);
	}

}
