/*
 * Cancel listener for the notice shown by showFirstChargeDialog: it dismisses the dialog and
 * reports code 2 to the owner's listener when one is present.
 */
package com.garriro.moto.dialog;

import android.content.DialogInterface;

class FirstChargeCancelListener implements DialogInterface.OnCancelListener {
    final BuyDialogManager owner;

    FirstChargeCancelListener(BuyDialogManager owner) {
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
