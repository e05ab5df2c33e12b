/*
 * Has the same flow as RetryConfirmHandler. It dismisses the popup captured at construction and,
 * if canAfford is set, reports code 5. Otherwise it pays the product's raw rate under code, or
 * under code + 100 when the popup's Alipay box is checked.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.PlayerStats;

class RetryConfirmHandler2 implements DialogConfirmListener {
    final BuyDialogManager owner;
    private final MessageDialog popup;
    private final int code;
    private final PlayerStats product;

    RetryConfirmHandler2(BuyDialogManager buydialogmanager,
                         MessageDialog alertdialog2, int code, PlayerStats playerstats) {
        owner = buydialogmanager;
        popup = alertdialog2;
        this.code = code;
        product = playerstats;
    }

    @Override
    public void onConfirm(MessageDialog alertdialog2) {
        popup.dismiss();
        if (owner.canAfford) {
            if (owner.listener != null)
                owner.listener.onFrameSelected(5);
        } else {
            boolean flag = popup.isAlipayChecked();
            if (flag)
                owner.startPayment(code + 100, product.getRawRate());
            else
                owner.startPayment(code, product.getRawRate());
        }
    }
}
