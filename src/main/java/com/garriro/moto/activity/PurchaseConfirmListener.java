/*
 * onConfirm dismisses the dialog and, only when the diamond cost can be spent, adds the gold and
 * updates the shop's result code and shown balances.
 */
package com.garriro.moto.activity;

import com.garriro.moto.base.TimeGate;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.model.GoldProduct;

/**
 * Confirms a gold exchange: the offer's diamonds are spent and its gold, gift included, is added.
 */
class PurchaseConfirmListener implements DialogConfirmListener {
	final ShopActivity activity;
	private final GoldProduct product;

	PurchaseConfirmListener(ShopActivity activity, GoldProduct product) {
		this.activity = activity;
		this.product = product;
	}

	@Override
	public void onConfirm(MessageDialog dialog) {
		if (TimeGate.isRepeatClick()) {
			return;
		}
		dialog.dismiss();
		// Nothing changes when the spend call fails; e.g. cost 10, gold 1000 and gift 200 add 1200
		// gold and count diamonds down by 10.
		if (GameData.spendLevelPoints(product.getDiamondCost(), false)) {
			long gold = product.getGoldAmount() + product.getGiftGold();
			GameData.addCoinsAndSave(gold, true);
			activity.setResultCode(0);
			activity.startCountdowns(gold, -product.getDiamondCost());
		}
	}
}
