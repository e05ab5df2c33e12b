/*
 * Handles the right button: unless TimeGate reports a repeat click, it dismisses the dialog, then
 * calls purchase(), which pays with coins or hands off to PurchaseHelper.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.base.TimeGate;

class ConfirmClickListener implements View.OnClickListener {
    final PropBuyDialog owner;

    ConfirmClickListener(PropBuyDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TimeGate.isRepeatClick()) {
            owner.dismiss();
            owner.purchase();
        }
    }
}
