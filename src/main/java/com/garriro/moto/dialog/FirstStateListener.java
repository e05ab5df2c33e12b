/*
 * Calls the owning GiftDetailDialog's onNewmanBought only when frame id 2 is selected; every other
 * id is ignored.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;

class FirstStateListener implements OnFrameSelectedListener {

    final GiftDetailDialog owner;


    FirstStateListener(GiftDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFrameSelected(int frameId) {
        if (frameId == 2)
            owner.onNewmanBought();
    }
}
