package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.dialog.AlertDialog2;

class RepairClickListener implements View.OnClickListener{
    final CarShopController controller;
    private final AlertDialog2 alertDialog2;
    RepairClickListener(CarShopController carShopController, AlertDialog2 alertDialog2) {
        this.controller = carShopController;
        this.alertDialog2 = alertDialog2;
    }

    @Override
    public void onClick(View view) {
        this.alertDialog2.dismiss();
        this.controller.showRepairConfirm();
    }
}
