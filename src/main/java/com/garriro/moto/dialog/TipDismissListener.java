/*
 * Default callback of showTipDialog's notice. Like the cancel path, it closes the dialog and
 * reports code 2 to the listener.
 */
package com.garriro.moto.dialog;

class TipDismissListener implements DialogConfirmListener {
    final BuyDialogManager owner;

    TipDismissListener(BuyDialogManager owner) {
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
