/*
 * Default callback for showFirstChargeDialog's notice. It closes the notice and reports code 2,
 * the same as the cancel path.
 */
package com.garriro.moto.dialog;

class FirstChargeConfirmListener implements DialogConfirmListener {
    final BuyDialogManager owner;

    FirstChargeConfirmListener(BuyDialogManager owner) {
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
