/*
 * Calls the owning GiftDetailDialog's onWeekCardBought only when frame id 2 is selected; every
 * other id is ignored.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;

class ThirdStateListener implements OnFrameSelectedListener {

    final GiftDetailDialog owner;


    ThirdStateListener(GiftDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFrameSelected(int frameId) {
        if (frameId == 2)
            owner.onWeekCardBought();
    }
}
