/*
 * Confirm callback of showOpenChestDialog's not-enough-gold prompt. It closes the dialog and does
 * nothing else.
 */
package com.garriro.moto.dialog;

class NoGoldCloseListener implements DialogConfirmListener {
    final BuyDialogManager owner;

    NoGoldCloseListener(BuyDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog2) {
        alertDialog2.dismiss();
    }
}
