/*
 * Reacts only to code 2 from the gift payment. It increments the coupon's used count, credits its
 * add number through addCoinsAndSave and shows the same success dialog as the diamond path, with
 * GiftBuyDoneHandler forwarding the close. Other codes are ignored.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.Coupon;

class GiftBuyResultHandler implements OnFrameSelectedListener {
    final GiftBuyConfirmHandler parent;
    private final Coupon item;

    GiftBuyResultHandler(
            GiftBuyConfirmHandler giftbuyconfirmhandler, Coupon subscribeinfo) {
        parent = giftbuyconfirmhandler;
        item = subscribeinfo;
    }

    @Override
    public void onFrameSelected(int i) {
        if (i == 2) {
            item.setUsedTimes(1 + item.getUsedTimes());
            GameData.addCoinsAndSave(item.getAddNumber(), false);
            BuyDialogManager buydialogmanager = new BuyDialogManager(parent.owner.context);
            buydialogmanager.setListener(new GiftBuyDoneHandler(this));
            buydialogmanager.showDiamondBuySuccess();
        }
    }
}
