/*
 * Handles cancelling the PropBuyDialog itself through setOnCancelListener: it dismisses it and
 * reports code 3, like the left button, but with no repeat-click check.
 */
package com.garriro.moto.dialog;

import android.content.DialogInterface;

class CancelListener2 implements DialogInterface.OnCancelListener {
    final PropBuyDialog owner;

    CancelListener2(PropBuyDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.dismiss();
        if (owner.callback != null) {
            owner.callback.onFrameSelected(3);
        }
    }
}
