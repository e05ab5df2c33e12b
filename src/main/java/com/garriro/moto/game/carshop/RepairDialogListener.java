package com.garriro.moto.game.carshop;

import com.garriro.moto.dialog.AlertDialog2;
import com.garriro.moto.dialog.DialogClickListener;

class RepairDialogListener implements DialogClickListener {
    final CarShopController controller;

    RepairDialogListener(CarShopController carShopController) {
        this.controller = carShopController;
    }

    @Override
    public void onConfirm(AlertDialog2 alertDialog2) {
        alertDialog2.dismiss();
        this.controller.repairCar();
    }
}
