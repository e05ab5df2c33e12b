/*
 * Restarts the owning MainActivity on any selection index, reaching it through the
 * MainPurchaseCallback that created this callback.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.OnFrameSelectedListener;

class MainPurchaseResultCallback implements OnFrameSelectedListener {
    final MainPurchaseCallback owner;

    MainPurchaseResultCallback(MainPurchaseCallback mainPurchaseCallback) {
        this.owner = mainPurchaseCallback;
    }

    @Override
    public void onFrameSelected(int index) {
        this.owner.activity.restartActivity();
    }
}
