/*
 * Default callback set by showPropsPurchaseDialog. It only closes the dialog and reports nothing
 * to the listener.
 */
package com.garriro.moto.dialog;

class GoldCancelListener implements DialogConfirmListener {
    final BuyDialogManager owner;

    GoldCancelListener(BuyDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog2) {
        alertDialog2.dismiss();
    }
}
