/*
 * Dismisses the price prompt, then reads the same dialog's Alipay choice and starts
 * purchaseWithBonus. The item code is 70 plus the index returned by findCarIndex; for example,
 * index 3 gives item code 73.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.config.MotoModel;
import com.garriro.moto.model.PlayerStats;

/**
 * 确认框“支付”按钮行为：按所选支付方式发起购买
 */
class PriceConfirmHandler implements DialogConfirmListener {

    final BuyDialogManager owner;
    private final MotoModel priceInfo;
    private final PlayerStats product;

    PriceConfirmHandler(BuyDialogManager buydialogmanager, MotoModel buyinfo,
                        PlayerStats playinfo) {
        owner = buydialogmanager;
        priceInfo = buyinfo;
        product = playinfo;
    }

    @Override
    public void onConfirm(MessageDialog alertdialog2) {
        alertdialog2.dismiss();

        // Start purchase with item ID offset
        owner.purchaseWithBonus(alertdialog2.isAlipayChecked(),
                70 + priceInfo.findCarIndex(), product);
    }
}
