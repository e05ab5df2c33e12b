/*
 * Default callback of the diamond-error dialog: it closes the dialog, then reports code 4 to the
 * owner's listener if one is set.
 */
package com.garriro.moto.dialog;

class DiamondErrorConfirmListener implements DialogConfirmListener {
    final BuyDialogManager owner;

    DiamondErrorConfirmListener(BuyDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog) {
        alertDialog.dismiss();
        if (owner.listener != null) {
            owner.listener.onFrameSelected(4);
        }
    }
}
