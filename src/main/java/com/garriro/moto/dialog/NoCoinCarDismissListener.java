/*
 * Confirm callback installed by showNoCoinCarDialog that only closes the dialog.
 * showBuyCarAllDialog replaces it.
 */
package com.garriro.moto.dialog;

class NoCoinCarDismissListener implements DialogConfirmListener {
    final BuyDialogManager owner;

    NoCoinCarDismissListener(BuyDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog2) {
        alertDialog2.dismiss();
    }
}
