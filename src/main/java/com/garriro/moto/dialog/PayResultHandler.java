/*
 * On code 2, the product's play count is credited as coins and saved, then handleFirstCharge gets
 * the first chance to respond. The standard success dialog is shown only when handleFirstCharge
 * returns false, and the listener is not called on this path. Every other code is passed on
 * unchanged if a listener is set.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.PlayerStats;

/**
 * 商品购买的交易结果
 */
class PayResultHandler implements OnFrameSelectedListener {

    final BuyDialogManager owner;
    private final PlayerStats product;

    PayResultHandler(BuyDialogManager buydialogmanager,
                         PlayerStats playinfo) {
        owner = buydialogmanager;
        product = playinfo;
    }

    @Override
    public void onFrameSelected(int i) {
        if (2 == i) {
            GameData.addCoinsAndSave(product.getPlayCount(), false);
            if (!owner.handleFirstCharge(product)) {
                owner.showDiamondBuySuccess();
            }
        } else if (owner.listener != null) {
            owner.listener.onFrameSelected(i);
        }
    }
}
