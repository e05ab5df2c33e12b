/*
 * Receives the result of a diamond purchase started from DiamondShopDialog, which it reaches
 * through parent.parent.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;

class DiamondBuyCallback implements OnFrameSelectedListener {
	final DiamondItemClickListener parent;

	DiamondBuyCallback(DiamondItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFrameSelected(int selection) {
		// Selection 2 records the diamond cost, credits the bonus amount for the product's raw
		// rate to the level points and shows the success dialog. It then falls through to forward
		// 2.
		if (selection == 2) {
			PlayDataManager.getPlayData().recordCost(CostType.COST_DIAMOND, parent.parent.selectedProduct.getRawRate());
			GameData.addLevelPoints(
					GameData.getBonusAmount(this.parent.parent.selectedProduct.getRawRate()),
					true);
			final BuyDialogManager dialogManager = new BuyDialogManager(this.parent.parent.context);
			dialogManager.showDiamondBuySuccess();
		} else if (selection == 3 || selection == 1) {
			final BuyDialogManager buyDialogManager = new BuyDialogManager(this.parent.parent.context);
			buyDialogManager.setListener(new DiamondBuyForwardCallback(this));
			buyDialogManager.showResumeDialog();
			return;
		}
		if (this.parent.parent.callback != null) {
			this.parent.parent.callback.onFrameSelected(selection);
		}
	}
}
