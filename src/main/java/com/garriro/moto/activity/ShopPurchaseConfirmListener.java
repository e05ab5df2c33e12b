package com.garriro.moto.activity;

import com.garriro.moto.model.PlayerStats;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.base.TimeGate;

/**
 * Dialog-click listener attached to the confirm-purchase dialog.
 * Delegates to {@link ShopActivity#startDiamondPayment(PlayerStats)}
 * so that the payment flow is initiated only after the player
 * confirms.
 */
class ShopPurchaseConfirmListener implements DialogConfirmListener {

    /** Back-reference to the enclosing activity. */
    final ShopActivity activity;

    /** The product that was selected for purchase. */
    private final PlayerStats product;

    ShopPurchaseConfirmListener(ShopActivity activity, PlayerStats product) {
        this.activity = activity;
        this.product = product;
    }


    /**
     * Unless the click is a repeat, dismisses the dialog and calls
     * {@link ShopActivity#startDiamondPayment(PlayerStats)}.
     *
     * @param dialog the dialog that was clicked
     */
    @Override
    public void onConfirm(MessageDialog dialog) {
        // A repeat click returns before dismiss, leaving the dialog open, so a repeated tap cannot
        // start a second payment.
        if (TimeGate.isRepeatClick()) {
            return;
        }
        dialog.dismiss();
        activity.startDiamondPayment(product);
    }
}
