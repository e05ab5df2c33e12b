/*
 * Handles a tap on one shop tile. It ignores repeat clicks and calls statsTracker with the button
 * key when a tracker is present. It then dismisses the shop and starts the SHOP_BUY_COIN buy flow
 * for the tile's tier, with request code 31 and a zero amount. ShopBuyCallback receives the
 * result.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.base.TimeGate;
import com.garriro.moto.config.PurchaseSource;
import com.garriro.moto.model.PlayerStats;

class ShopItemClickListener implements View.OnClickListener {
    final ShopDialog owner;
    PlayerStats item;

    public ShopItemClickListener(ShopDialog shopDialog, PlayerStats playerStats) {
        this.owner = shopDialog;
        this.item = playerStats;
    }

    @Override
    public void onClick(View v) {
        if (!TimeGate.isRepeatClick()) {
            if (this.owner.statsTracker != null) {
                this.owner.statsTracker.getEffectStatus("race3d_button");
            }
            this.owner.dismiss();
            // This must be set before any success result reaches ShopDialog.purchaseItem, which
            // records the cost from selectedItem.
            this.owner.selectedItem = this.item;
            BuyDialogManager buyManager = new BuyDialogManager(this.owner.context);
            buyManager.dispatchBuyAction(PurchaseSource.SHOP_BUY_COIN, this.item, null, null, 31, 0L);
            buyManager.setListener(new ShopBuyCallback(this));
        }
    }

}
