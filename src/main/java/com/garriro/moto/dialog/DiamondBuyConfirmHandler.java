/*
 * Confirm callback for a coupon purchase. It dismisses the prompt and, only when the coupon's RMB
 * amount is positive, starts a payment of that amount with item code 36 on a new BuyDialogManager.
 * The result of that payment goes to DiamondBuyResultHandler. A zero or negative amount just
 * closes the prompt.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.data.GameData;
import com.garriro.moto.model.Coupon;

class DiamondBuyConfirmHandler implements DialogConfirmListener {
    final BuyDialogManager owner;
    private final Coupon item;

    DiamondBuyConfirmHandler(BuyDialogManager buydialogmanager, Coupon freebuy) {
        owner = buydialogmanager;
        item = freebuy;
    }

    @Override
    public void onConfirm(MessageDialog alertdialog2) {
        alertdialog2.dismiss();
        if (item.getRmbAmount() > 0) {
            BuyDialogManager buydialogmanager = new BuyDialogManager(owner.context);
            buydialogmanager.startPayment(36, item.getRmbAmount());
            buydialogmanager.setListener(new DiamondBuyResultHandler(this, item));
        }
    }
}
