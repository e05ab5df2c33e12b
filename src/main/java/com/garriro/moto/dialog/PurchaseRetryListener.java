/*
 * Confirm action of the buy-props dialog. It dismisses the dialog, then calls tryPurchase for the
 * stored tier. When the Alipay option is checked, it adds 100 to the request code, so a code of 7
 * becomes 107.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.PlayerStats;

class PurchaseRetryListener implements DialogConfirmListener {
    final PurchaseHelper owner;
    private final int requestCode;
    private final PlayerStats item;

    PurchaseRetryListener(PurchaseHelper purchaseHelper, int i, PlayerStats playerStats) {
        this.owner = purchaseHelper;
        this.requestCode = i;
        this.item = playerStats;
    }

    @Override
    public void onConfirm(MessageDialog dialog) {
        dialog.dismiss();
        if (dialog.isAlipayChecked()) {
            owner.tryPurchase(this.requestCode + 100, this.item);
        } else {
            owner.tryPurchase(this.requestCode, this.item);
        }
    }
}
