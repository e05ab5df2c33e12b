/*
 * Switches the guide activity's tab when a race-mode radio button is checked. Each known button id
 * maps to a RaceMode whose code indexes tabItems, and that item's title is the tag passed to
 * setCurrentTabByTag. Ids without a case do nothing.
 */
package com.garriro.moto.game;

import android.widget.RadioGroup;

import com.garriro.moto.config.RaceMode;
import com.hzlh.blmthd.R;

class GuideRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final GuideActivity activity;
	GuideRadioCheckListener(GuideActivity pActivity){
		activity = pActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup pGroupd, int pWhich) {
		switch (pWhich) {
		case R.id.radio_caragesales: {
			try {
				// RaceMode codes must follow the order of tabItems for the matching tab to show.
				int index = RaceMode.SELECT_CAR.getCode();
				// Any exception, such as a code outside tabItems, is printed and the listener
				// returns normally; the other cases follow the same pattern.
				activity.tabHost.setCurrentTabByTag(activity.tabItems[index].getTitle());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		case R.id.radio_speedracer: {
			try {
				int index = RaceMode.SPEED_RACER.getCode();
				activity.tabHost.setCurrentTabByTag(activity.tabItems[index].getTitle());				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		case R.id.radio_standardmode: {
			try {
				int index = RaceMode.STANDARD_MODE.getCode();
				activity.tabHost.setCurrentTabByTag(activity.tabItems[index].getTitle());		
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		case R.id.radio_task1: {
			try {
				int index = RaceMode.TASK1.getCode();
				activity.tabHost.setCurrentTabByTag(activity.tabItems[index].getTitle());					
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		case R.id.radio_championship: {
			try {
				int index = RaceMode.CHAMPION_SHIP.getCode();
				activity.tabHost.setCurrentTabByTag(activity.tabItems[index].getTitle());					
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		case R.id.radio_stagemagic: {
			try {
				int index = RaceMode.STAGE_MAGIC.getCode();
				activity.tabHost.setCurrentTabByTag(activity.tabItems[index].getTitle());					
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		}

	}

}
