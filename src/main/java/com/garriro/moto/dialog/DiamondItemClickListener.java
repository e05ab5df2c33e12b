/*
 * Starts the purchase of one shop product when its item view is clicked, ignoring clicks that
 * TimeGate reports as repeats.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.base.TimeGate;
import com.garriro.moto.config.PurchaseSource;
import com.garriro.moto.model.PlayerStats;

class DiamondItemClickListener implements View.OnClickListener {

	final DiamondShopDialog parent;
	private PlayerStats product;

	public DiamondItemClickListener(DiamondShopDialog parent, PlayerStats product) {
		this.parent = parent;
		this.product = product;
	}

	@Override
	public void onClick(View view) {
		if (!TimeGate.isRepeatClick()) {
			if (this.parent.tracker != null) {
				this.parent.tracker.getEffectStatus("race3d_button");
			}
			this.parent.dismiss();
			// DiamondBuyCallback later reads selectedProduct from the shop dialog to record the
			// cost and credit the bonus, so it must hold this product.
			this.parent.selectedProduct = this.product;
			final BuyDialogManager buyManager = new BuyDialogManager(this.parent.context);
			buyManager.dispatchBuyAction(PurchaseSource.SHOP_BUY_DIAMOND, this.product, null, null, 5, 0L);
			buyManager.setListener(new DiamondBuyCallback(this));
		}
	}
}
