/*
 * Closes the maintenance dialog and opens the repair confirmation, whose text shows the current
 * repair cost.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.dialog.MessageDialog;

class RepairClickListener implements View.OnClickListener{
    final CarShopController controller;
    private final MessageDialog alertDialog2;
    RepairClickListener(CarShopController carShopController, MessageDialog alertDialog2) {
        this.controller = carShopController;
        this.alertDialog2 = alertDialog2;
    }

    @Override
    public void onClick(View view) {
        this.alertDialog2.dismiss();
        this.controller.showRepairConfirm();
    }
}
