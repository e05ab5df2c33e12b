package com.garriro.moto.game.carshop;

import com.garriro.moto.dialog.AlertDialog2;
import com.garriro.moto.dialog.DialogClickListener;
import com.garriro.moto.model.PlayerStats;

class CarPurchaseDialogListener implements DialogClickListener {

    final CarShopController controller;
    private final PlayerStats roadRate;

    CarPurchaseDialogListener(CarShopController carShopController, PlayerStats playerStats) {
        this.controller = carShopController;
        this.roadRate = playerStats;
    }

    @Override
    public void onConfirm(AlertDialog2 alertDialog2) {
        alertDialog2.dismiss();
        this.controller.confirmCarPurchase(alertDialog2.isAlipayChecked(), this.roadRate);
    }
}
