/*
 * Receives the outcome of the payment that tryPurchase starts when level points fall short. Result
 * 2 credits the tier through deductGold, whose own dialogs later report to the listener. Any other
 * code goes straight to the helper's listener.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.model.PlayerStats;

class PurchaseResultCallback implements OnFrameSelectedListener {
    final PurchaseHelper owner;
    private final PlayerStats item;

    PurchaseResultCallback(PurchaseHelper purchaseHelper, PlayerStats playerStats) {
        this.owner = purchaseHelper;
        this.item = playerStats;
    }

    @Override
    public void onFrameSelected(int resultCode) {
        if (resultCode == 2) {
            owner.deductGold(this.item);
        } else if (owner.listener != null) {
            owner.listener.onFrameSelected( resultCode);
        }
    }
}
