/*
 * Passes each result code unchanged to the PurchaseHelper's listener, which is read at call time.
 * It is used for the dialogs that deductGold shows after crediting coins.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;

class PurchaseForwardCallback implements OnFrameSelectedListener {
    final PurchaseHelper owner;

    PurchaseForwardCallback(PurchaseHelper purchaseHelper) {
        this.owner = purchaseHelper;
    }

    @Override
    public void onFrameSelected(int resultCode) {
        if (owner.listener != null) {
            owner.listener.onFrameSelected(resultCode);
        }
    }
}
