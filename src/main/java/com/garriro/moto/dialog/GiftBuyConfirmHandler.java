/*
 * Confirm callback for the gift coupon path. It dismisses the prompt and, for a positive RMB
 * amount, starts a payment of that amount with item code 36 on a new BuyDialogManager whose result
 * goes to GiftBuyResultHandler. A non-positive amount only closes the prompt and starts no
 * payment.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.data.GameData;
import com.garriro.moto.model.Coupon;

class GiftBuyConfirmHandler implements DialogConfirmListener {
    final BuyDialogManager owner;
    private final Coupon item;

    GiftBuyConfirmHandler(BuyDialogManager buydialogmanager,
                          Coupon subscribeinfo) {
        owner = buydialogmanager;
        item = subscribeinfo;
    }

    @Override
    public void onConfirm(MessageDialog alertdialog2) {
        alertdialog2.dismiss();
        if (item.getRmbAmount() > 0) {
            BuyDialogManager buydialogmanager = new BuyDialogManager(owner.context);
            buydialogmanager.startPayment(36, item.getRmbAmount());
            buydialogmanager.setListener(new GiftBuyResultHandler(this, item));
        }
    }
}
