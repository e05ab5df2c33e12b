/*
 * Connects the CAR_NO_COIN dialog's confirm to confirmCarPurchase, passing whether Alipay was
 * checked along with the car's pack.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.model.PlayerStats;

class CarPurchaseDialogListener implements DialogConfirmListener {

    final CarShopController controller;
    private final PlayerStats roadRate;

    CarPurchaseDialogListener(CarShopController carShopController, PlayerStats playerStats) {
        this.controller = carShopController;
        this.roadRate = playerStats;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog2) {
        // The dialog is dismissed first, and its Alipay state is read afterwards.
        alertDialog2.dismiss();
        this.controller.confirmCarPurchase(alertDialog2.isAlipayChecked(), this.roadRate);
    }
}
