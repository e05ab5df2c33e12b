/*
 * Maps menu frame 0 to dialing the service, 1 to sending an SMS and 2 to opening the web page;
 * other indexes do nothing.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.AppActions;
import com.garriro.moto.base.OnFrameSelectedListener;

/**
 * 菜单选择响应
 */
class GuideMenuListener implements OnFrameSelectedListener {		
	
	final GuideActivity activity;
	
	GuideMenuListener(GuideActivity pActivity){
		activity = pActivity;
	}
	@Override
	public void onFrameSelected(int pIndex) {
		switch(pIndex){
			case 0: AppActions.dialService(activity);break;
			case 1: AppActions.sendSms(activity);break;
			case 2: activity.openWebPage();break;
			default: break;
		}
	}
}
