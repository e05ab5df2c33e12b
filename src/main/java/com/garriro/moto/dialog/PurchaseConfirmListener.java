/*
 * Confirm action of the not-enough-coins dialog that requestPurchase builds. It dismisses the
 * dialog captured at construction, then starts a diamond payment for the chosen tier with the
 * stored request code and with showPrompt set to true.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.PlayerStats;

class PurchaseConfirmListener implements DialogConfirmListener {
    final PurchaseHelper owner;
    private final MessageDialog dialog;
    private final PlayerStats item;
    private final int requestCode;
    /**
     * Passed through as autoClose; its value comes from the fullUnlock argument of
     * requestPurchase.
     */
    private final boolean flag;

    PurchaseConfirmListener(PurchaseHelper purchaseHelper, MessageDialog messageDialog, PlayerStats playerStats, int requestCode, boolean flag) {
        this.owner = purchaseHelper;
        this.dialog = messageDialog;
        this.item = playerStats;
        this.requestCode = requestCode;
        this.flag = flag;
    }

    @Override
    public void onConfirm(MessageDialog dialog) {
        this.dialog.dismiss();
        owner.purchaseItem(this.item, this.requestCode, true, this.flag);
    }
}
