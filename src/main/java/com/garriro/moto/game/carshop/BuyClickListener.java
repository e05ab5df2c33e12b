/*
 * When the discounted purchase dialog's confirm button is clicked, starts the payment with the
 * pack's raw rate as the amount. PurchaseCallback records the cost if the result is 2.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.model.PlayerStats;

class BuyClickListener implements View.OnClickListener {

    private final MessageDialog alertDialog2;
    private final int carTag;
    private final PlayerStats rate;
    final CarShopController controller;

    BuyClickListener(CarShopController carShopController, MessageDialog alertDialog2, int i, PlayerStats playerStats) {
        this.controller = carShopController;
        this.alertDialog2 = alertDialog2;
        this.carTag = i;
        this.rate = playerStats;
    }

    @Override
    public void onClick(View view) {
        BuyDialogManager buyDialogManager = new BuyDialogManager(this.controller.context);
        buyDialogManager.setListener(new PurchaseCallback(this, this.rate));
        // Checking Alipay shifts the code by 100, so tag 92 becomes 192; the amount is the same
        // either way. The listener is attached before startPayment is called.
        if (this.alertDialog2.isAlipayChecked()) {
            buyDialogManager.startPayment(this.carTag + 100, this.rate.getRawRate());
        } else {
            buyDialogManager.startPayment(this.carTag, this.rate.getRawRate());
        }
    }
}
