/*
 * The popup stored at construction is the one dismissed and queried, not the dialog passed to
 * onConfirm. When the owner's canAfford flag is set, no payment starts and the listener, if
 * present, gets code 5. Otherwise a payment for the product's raw rate starts, using code + 100
 * when Alipay is checked; for example, code 12 becomes 112.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.PlayerStats;

/**
 * 确认框“确定”按钮行为：按所选支付方式发起支付
 */
class RetryConfirmHandler implements DialogConfirmListener {
    final BuyDialogManager owner;
    private final MessageDialog popup;
    private final int code;
    private final PlayerStats product;

    RetryConfirmHandler(BuyDialogManager buydialogmanager,
                        MessageDialog alertdialog2m, int code, PlayerStats playerStats) {
        owner = buydialogmanager;
        popup = alertdialog2m;
        this.code = code;
        product = playerStats;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog2) {
        popup.dismiss();
        if (owner.canAfford) {
            if (owner.listener != null)
                owner.listener.onFrameSelected(5);
        } else {
            boolean useAlipay = popup.isAlipayChecked();
            if (useAlipay) {
                owner.startPayment(code + 100, product.getRawRate());
            } else {
                owner.startPayment(code, product.getRawRate());
            }
        }
    }
}
