/*
 * Callback that ignores the remaining time it receives and refreshes the guide activity's tab
 * fragment at index 0.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.ValueCallback;

class GuideTimerListener implements ValueCallback {
	
	final GuideActivity activity;
	GuideTimerListener(GuideActivity pActivity){
		activity = pActivity;
	}
	
	@Override
	public void onValueSelected(long pRestTime) {
		
		activity.refreshTabFragment(0);
	}
}
