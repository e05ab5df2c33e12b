/*
 * Relays results from a follow-up BuyDialogManager dialog to the listener of the PurchaseHelper
 * behind the given PurchaseBuyCallback. The listener is read when the result arrives, and the
 * result is skipped while it is null.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;

class PurchaseBuyForwardCallback implements OnFrameSelectedListener {
    final PurchaseBuyCallback owner;

    PurchaseBuyForwardCallback(PurchaseBuyCallback purchaseBuyCallback) {
        this.owner = purchaseBuyCallback;
    }

    @Override
    public void onFrameSelected(int i) {
        if (owner.owner.listener != null) {
            owner.owner.listener.onFrameSelected(i);
        }
    }
}
