/*
 * Default callback for handleFirstCharge's notice. It closes the dialog and reports code 2, the
 * same as its cancel path.
 */
package com.garriro.moto.dialog;

class FirstChargeRewardConfirmListener implements DialogConfirmListener {
    final BuyDialogManager owner;

    FirstChargeRewardConfirmListener(BuyDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog2) {
        alertDialog2.dismiss();
        if (owner.listener != null) {
            owner.listener.onFrameSelected(2);
        }
    }
}
