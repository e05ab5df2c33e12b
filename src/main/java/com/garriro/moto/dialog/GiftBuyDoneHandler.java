/*
 * Attached to the gift success dialog. Whatever code arrives, it reports code 2 to the original
 * manager's listener through two parent links, but only if that listener is set.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;

class GiftBuyDoneHandler implements OnFrameSelectedListener {
    final GiftBuyResultHandler parent;

    GiftBuyDoneHandler(GiftBuyResultHandler giftbuyresulthandler) {
        parent = giftbuyresulthandler;
    }

    @Override
    public void onFrameSelected(int i) {
        if (parent.parent.owner.listener != null)
            parent.parent.owner.listener.onFrameSelected(2);
    }
}
