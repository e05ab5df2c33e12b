/*
 * Confirm callback for the buy-car dialog; it only closes the dialog and buys nothing.
 */
package com.garriro.moto.dialog;

class CarBuyDismissListener implements DialogConfirmListener {
    final BuyDialogManager owner;

    CarBuyDismissListener(BuyDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog2) {
        alertDialog2.dismiss();
    }
}
