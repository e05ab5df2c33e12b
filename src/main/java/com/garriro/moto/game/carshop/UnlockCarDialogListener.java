/*
 * Confirm of the CAR_HAS_COIN dialog: closes it and unlocks the current car with coins through
 * unlockCar.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogConfirmListener;

class UnlockCarDialogListener implements DialogConfirmListener{
    final CarShopController controller;

    UnlockCarDialogListener(CarShopController carShopController) {
        this.controller = carShopController;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog2) {
        alertDialog2.dismiss();
        this.controller.unlockCar();
    }
}
