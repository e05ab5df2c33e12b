/*
 * Cancel callback of the diamond-error dialog; it reports code 4 to the owner's listener without
 * dismissing the dialog.
 */
package com.garriro.moto.dialog;

class DiamondErrorCancelListener implements DialogActionListener {
    final BuyDialogManager owner;

    DiamondErrorCancelListener(BuyDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(MessageDialog alertDialog) {
        if (owner.listener != null) {
            owner.listener.onFrameSelected(4);
        }
    }
}
