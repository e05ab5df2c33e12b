/*
 * Cancel callback of showTipDialog's notice. It dismisses the notice and reports code 2 to the
 * owner's listener when one is set.
 */
package com.garriro.moto.dialog;

class TipCancelListener implements DialogActionListener {
    final BuyDialogManager owner;

    TipCancelListener(BuyDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(MessageDialog alertDialog2) {
        alertDialog2.dismiss();
        if (owner.listener != null) {
            owner.listener.onFrameSelected(2);
        }
    }
}
