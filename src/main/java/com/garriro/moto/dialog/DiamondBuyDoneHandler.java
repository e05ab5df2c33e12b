/*
 * Listener for the success dialog. It ignores the code it receives and reports code 2 to the
 * original BuyDialogManager's listener, reached through two parent links, when that listener is
 * set.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;

class DiamondBuyDoneHandler implements OnFrameSelectedListener {
    final DiamondBuyResultHandler parent;

    DiamondBuyDoneHandler(DiamondBuyResultHandler diamondbuyresulthandler) {
        parent = diamondbuyresulthandler;
    }

    @Override
    public void onFrameSelected(int i) {
        if (parent.parent.owner.listener != null)
            parent.parent.owner.listener.onFrameSelected(2);
    }
}
