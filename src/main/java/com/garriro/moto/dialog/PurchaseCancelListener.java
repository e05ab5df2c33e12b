/*
 * Reports a cancelled purchase dialog to the PurchaseHelper's listener as result code 3. This is
 * the same code that the close and dismiss listeners send.
 */
package com.garriro.moto.dialog;

import android.content.DialogInterface;

class PurchaseCancelListener implements DialogInterface.OnCancelListener {
    final PurchaseHelper owner;

    PurchaseCancelListener(PurchaseHelper purchaseHelper) {
        this.owner = purchaseHelper;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.listener != null) {
            owner.listener.onFrameSelected(3);
        }
    }
}
