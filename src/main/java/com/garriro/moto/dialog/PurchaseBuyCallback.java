/*
 * Handles the result of the diamond payment that PurchaseHelper.purchaseItem starts. Every result
 * code, including 2, is passed on to the helper's listener afterwards.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.PlayerStats;

class PurchaseBuyCallback implements OnFrameSelectedListener {
    final PurchaseHelper owner;
    private final PlayerStats item;

    PurchaseBuyCallback(PurchaseHelper purchaseHelper, PlayerStats playerStats) {
        this.owner = purchaseHelper;
        this.item = playerStats;
    }

    @Override
    public void onFrameSelected(int resultCode) {
        // Result 2 credits the tier's play count as coins. It then shows the first-charge dialog,
        // or the diamond success dialog when that call returns false. The results of those dialogs
        // reach the same listener through the forwarding callback.
        if (resultCode == 2) {
            GameData.addCoinsAndSave(this.item.getPlayCount(), false);
            BuyDialogManager buyManager = new BuyDialogManager(this.owner.context);
            buyManager.setListener(new PurchaseBuyForwardCallback(this));
            if (!buyManager.showFirstChargeDialog(this.item, null)) {
                buyManager.showDiamondBuySuccess();
            }
        }
        if (this.owner.listener != null) {
            this.owner.listener.onFrameSelected(resultCode);
        }
    }
}
