/*
 * Counts the price text up to GameData.getCoins() as progress runs, starting startGold below it.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.ProgressListener;
import com.garriro.moto.data.GameData;

/**
 *  累计进度更新,开始于某个金币值的进度监听
 */

class GuideGoldCounterListener implements ProgressListener {

	final GuideActivity activity;
	
	private final long startGold;
	GuideGoldCounterListener(GuideActivity pActivity, long pStartGold){
		activity = pActivity;
		startGold = pStartGold;
	}
	@Override
	public void onProgress(float pPercent, long pTotal) {
		
		// 还原当前金币数
		String txt = String.format("%,d",(long)(startGold*pPercent+GameData.getCoins()-startGold));
		GuideActivity.bottomView.priceText.setText(txt);
		GuideActivity.bottomView.priceText.invalidate();
	}
	
}
