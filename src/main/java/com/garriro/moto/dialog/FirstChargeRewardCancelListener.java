/*
 * Cancel listener for the first-charge notice shown by handleFirstCharge. It dismisses the notice
 * and sends code 2 to the owner's listener when one is set.
 */
package com.garriro.moto.dialog;

import android.content.DialogInterface;

class FirstChargeRewardCancelListener implements DialogInterface.OnCancelListener {
    final BuyDialogManager owner;

    FirstChargeRewardCancelListener(BuyDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        if (owner.listener != null) {
            owner.listener.onFrameSelected(2);
        }
    }
}
