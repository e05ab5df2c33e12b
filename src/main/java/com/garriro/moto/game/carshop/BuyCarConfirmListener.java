/*
 * Handles the buy button of the car-offer hint that showUnlockDialog opens, turning a click into
 * the discounted purchase dialog for the same car, pack and tag.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.TimeGate;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.dialog.BuyActionListener;
import com.garriro.moto.dialog.HintDialog;
import com.garriro.moto.model.PlayerStats;

class BuyCarConfirmListener implements BuyActionListener {
    final CarShopController controller;
    private final HintDialog hintDialog;
    private final MotoModel motoModel;
    /**
     * Holds the pack that showPurchaseDialog receives as its rate.
     */
    private final PlayerStats selectdialog;
    private final int selectcar;

    BuyCarConfirmListener(CarShopController carShopController, HintDialog hintDialog, MotoModel motoModel, PlayerStats playerStats, int i) {
        this.controller = carShopController;
        this.hintDialog = hintDialog;
        this.motoModel = motoModel;
        this.selectdialog = playerStats;
        this.selectcar = i;
    }

    @Override
    public void onBuyClicked() {
        // The hint closes on every click, even one that TimeGate rejects as a repeat; a repeat
        // click opens no purchase dialog.
        this.hintDialog.dismiss();
        if (!TimeGate.isRepeatClick()) {
            this.controller.showPurchaseDialog(this.motoModel, this.selectdialog, this.selectcar);
        }
    }
}
