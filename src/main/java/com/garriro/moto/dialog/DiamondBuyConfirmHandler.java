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
    public void onConfirm(AlertDialog2 alertdialog2) {
        alertdialog2.dismiss();
        if (item.getRmbAmount() > 0) {
            BuyDialogManager buydialogmanager = new BuyDialogManager(owner.context);
            buydialogmanager.startPayment(36, GameData.getPlayerInfo().getDiamondItem().getPrice());
            buydialogmanager.setListener(new DiamondBuyResultHandler(this, item));
        }
    }
}
