/*
 * Reacts to a tab change by re-enabling rendering on the fragment shown before the switch when it
 * is a SelectCarFragment, syncing the radio buttons once backgroundView exists, switching to the
 * mode named by the tab id and refreshing fragment 0.
 */
package com.garriro.moto.game;

import android.widget.TabHost;

import com.garriro.moto.config.RaceMode;
import com.garriro.moto.game.carshop.SelectCarFragment;

/**
 * 切换活动标签
 */
class GuideTabChangeListener implements TabHost.OnTabChangeListener {
	
	final GuideActivity activity;
	GuideTabChangeListener(GuideActivity pActivity){
		activity = pActivity;
	}
	
	@Override
	public void onTabChanged(String tabId) {
		// 当前为选车页面时启用渲染
		if(activity.currentFragment != null && activity.currentFragment instanceof SelectCarFragment){
			((SelectCarFragment)activity.currentFragment).setRenderActive(true);		
		}
				
		if(activity.backgroundView != null){
			activity.checkTab(RaceMode.fromName(tabId));
		}	
		activity.switchTab(RaceMode.fromName(tabId));
		activity.refreshTabFragment(0);
	}
}
