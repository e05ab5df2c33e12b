/*
 * Default action of the buy-props dialog. It dismisses the dialog it is called with, then reports
 * result 3 to the helper's listener if one is set.
 */
package com.garriro.moto.dialog;

class PurchaseDismissListener implements DialogConfirmListener {
    final PurchaseHelper owner;

    PurchaseDismissListener(PurchaseHelper purchaseHelper) {
        this.owner = purchaseHelper;
    }

    @Override
    public void onConfirm(MessageDialog dialog) {
        dialog.dismiss();
        if (owner.listener != null) {
            owner.listener.onFrameSelected( 3);
        }
    }
}
