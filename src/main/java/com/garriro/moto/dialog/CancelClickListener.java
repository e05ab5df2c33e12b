/*
 * Handles the dialog's left button: unless TimeGate reports a repeat click, it dismisses the
 * owning PropBuyDialog and reports code 3 to its callback, if one is set.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.base.TimeGate;

class CancelClickListener implements View.OnClickListener {
    final PropBuyDialog owner;

    CancelClickListener(PropBuyDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TimeGate.isRepeatClick()) {
            owner.dismiss();
            if (owner.callback != null) {
                owner.callback.onFrameSelected(3);
            }
        }
    }
}
