/*
 * Handles the payment result of a coupon started by DiamondBuyConfirmHandler. Only code 2 has an
 * effect: the coupon's used count rises by one, its add number is credited through
 * addCoinsAndSave, and a success dialog is shown whose close is forwarded by
 * DiamondBuyDoneHandler. Any other code grants nothing and notifies no one.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.Coupon;

class DiamondBuyResultHandler implements OnFrameSelectedListener {
    final DiamondBuyConfirmHandler parent;
    private final Coupon item;

    DiamondBuyResultHandler(DiamondBuyConfirmHandler diamondbuyconfirmhandler,
                            Coupon freebuy) {
        parent = diamondbuyconfirmhandler;
        item = freebuy;
    }

    @Override
    public void onFrameSelected(int i) {
        if (i == 2) {
            item.setUsedTimes(1 + item.getUsedTimes());
            GameData.addCoinsAndSave(item.getAddNumber(), false);
            BuyDialogManager buydialogmanager = new BuyDialogManager(parent.owner.context);
            buydialogmanager.setListener(new DiamondBuyDoneHandler(this));
            buydialogmanager.showDiamondBuySuccess();
        }
    }
}
