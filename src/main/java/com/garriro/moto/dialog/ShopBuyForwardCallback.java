/*
 * Relays results of the resume dialog that ShopBuyCallback shows to the ShopDialog's listener,
 * three owner links away, when that listener is set.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;

class ShopBuyForwardCallback implements OnFrameSelectedListener {
    final ShopBuyCallback owner;

    ShopBuyForwardCallback(ShopBuyCallback shopBuyCallback) {
        this.owner = shopBuyCallback;
    }

    @Override
    public void onFrameSelected(int i) {
        if (this.owner.owner.owner.listener != null) {
            this.owner.owner.owner.listener.onFrameSelected(i);
        }
    }
}
