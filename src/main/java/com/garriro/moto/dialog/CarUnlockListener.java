/*
 * Completes a coin purchase of a car once its buy dialog is confirmed. It closes the dialog,
 * deducts the car price, unlocks the car, resets the test-drive count, and shows a success tip
 * from a new manager.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.config.MotoModel;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.effects.TestDriveOffer;
import com.hzlh.blmthd.R;

class CarUnlockListener implements DialogConfirmListener {
    final BuyDialogManager owner;
    private final MotoModel car;

    CarUnlockListener(BuyDialogManager owner, MotoModel car) {
        this.owner = owner;

        this.car = car;
    }

    /**
     * The success tip's listener is UnlockResultCallback, which turns any close of the tip into
     * code 0 on the original owner's listener.
     */
    @Override
    public void onConfirm(MessageDialog alertDialog) {
        alertDialog.dismiss();
        GameData.spendCoins(car.getPrice(), false);
        car.setUnlocked(true);
        TestDriveOffer.resetDriveCount();
        BuyDialogManager buyCarDialogManager = new BuyDialogManager(owner.context);
        buyCarDialogManager.setListener(new UnlockResultCallback(this));
        buyCarDialogManager.showTipDialog(owner.context.getString(R.string.car_unlock_success, owner.context.getString(car.getNameRes())));
    }
}
