/*
 * Handles the confirm button of the trial race dialog. It calls getEffectStatus for the button on
 * the guide's game view, closes its dialog, grants the starter gift, clears GameData.first, saves,
 * refreshes tab 0 and shows the promotion dialog.
 */
package com.garriro.moto.game;

import android.view.View;

import com.garriro.moto.config.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

/**
 * 体验开始比赛按钮响应
 */
class GuideRaceStartListener implements DialogConfirmListener {		
	
	final GuideActivity activity; 
	private final MessageDialog dialog;

	GuideRaceStartListener(GuideActivity pActivity, MessageDialog pDialog){
		activity = pActivity;
		dialog = pDialog;
	}
	@Override
	public void onConfirm(MessageDialog d) {
		activity.gameView.getEffectStatus("race3d_button");				
		// Closes the dialog given at construction; the dialog passed to onConfirm is not used.
		dialog.dismiss();

		//在体验模式加100000金币，可选10技能点，5信用分,5燃料，5赛车币，并保存。	
		GameData.addCoinsAndSave(100000L, false);		
		if(GameConfig.bonusEnabled) {
			GameData.addLevelPoints(10, false);
		}
		GameData.addCredits(5L,false);
		GameData.addFuel(5L,false);
		GameData.addTokens(5L,false);
		// The starter gift is given once: the player is no longer new.
		GameData.first = false;
		GameData.saveData();
		activity.refreshTabFragment(0);
		activity.showPromotionDialog(false, "1");	
	}

}
