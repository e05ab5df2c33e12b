/*
 * Passes a result code from PurchaseHelper unchanged to the owning PropBuyDialog's callback, and
 * does nothing when that callback is null.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;

class PropDialogCallback implements OnFrameSelectedListener {
    final PropBuyDialog owner;

    PropDialogCallback(PropBuyDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onFrameSelected(int frameIndex) {
        if (owner.callback != null) {
            owner.callback.onFrameSelected(frameIndex);
        }
    }
}
