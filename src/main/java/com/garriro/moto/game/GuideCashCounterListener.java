/*
 * Counts the diamond text up to GameData.getLevelCount() as progress runs, starting startCash
 * below it.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.ProgressListener;
import com.garriro.moto.data.GameData;

/**
 *  累计进度更新
 */

class GuideCashCounterListener implements ProgressListener {

	final GuideActivity activity;

	private final long startCash;
	GuideCashCounterListener(GuideActivity pActivity, long pStartCash){
		activity = pActivity;
		startCash = pStartCash;
	}
	@Override
	public void onProgress(float pPercent, long pTotal) {
		
		// 还原当前数值
		String txt = String.format("%,d",(long)(startCash*pPercent+GameData.getLevelCount()-startCash));
		GuideActivity.bottomView.diamondText.setText(txt);
		GuideActivity.bottomView.diamondText.invalidate();
	}
	
}
