/*
 * Handles the confirm button of the unlock MessageDialog: unless TimeGate reports a repeat click,
 * it dismisses that dialog and asks UnlockDialogHelper to start payment with the argument 34.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.base.TimeGate;

class UnlockConfirmListener implements View.OnClickListener {
    private final MessageDialog dialog;
    final UnlockDialogHelper owner;

    UnlockConfirmListener(UnlockDialogHelper helper, MessageDialog dialog) {
        this.owner = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TimeGate.isRepeatClick()) {
            dialog.dismiss();
            owner.showConfirm(34);
        }
    }
}
