/*
 * Handles the cancel button of the not-enough-coins dialog. It sends result 3 to the helper's
 * listener, when one is set, but does not dismiss the dialog itself.
 */
package com.garriro.moto.dialog;

import android.view.View;

class PurchaseCloseListener implements View.OnClickListener {
    final PurchaseHelper owner;

    PurchaseCloseListener(PurchaseHelper purchaseHelper) {
        this.owner = purchaseHelper;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onFrameSelected(3);
        }
    }
}
