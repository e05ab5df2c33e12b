/*
 * Confirm callback set by showPropsPurchaseDialog. Pressing buy only closes the dialog and starts
 * no payment.
 */
package com.garriro.moto.dialog;

class GoldDismissListener implements DialogConfirmListener {
    final BuyDialogManager owner;

    GoldDismissListener(BuyDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog2) {
        alertDialog2.dismiss();
    }
}
