/*
 * Cancel action with the same effect as CancelHandler: code 3 goes to the owner's listener only
 * when one is set, and the dialog is not dismissed here.
 */
package com.garriro.moto.dialog;

class CancelDismissHandler2 implements DialogActionListener {
    final BuyDialogManager owner;

    CancelDismissHandler2(BuyDialogManager buydialogmanager) {
        owner = buydialogmanager;
    }

    @Override
    public void onAction(MessageDialog alertdialog2) {
        if (owner.listener != null)
            owner.listener.onFrameSelected(3);
    }
}
