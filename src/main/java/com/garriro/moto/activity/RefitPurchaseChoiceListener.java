package com.garriro.moto.activity;

import com.garriro.moto.base.OnFrameSelectedListener;

/**
 * Frame-selected listener attached to the {@link com.garriro.moto.dialog.BuyDialogManager}
 * spawned by {@link RefitConfirmDialogListener}. On result {@code 2},
 * {@link RefitActivity#onUpgradeConfirm()} is called.
 */
class RefitPurchaseChoiceListener implements OnFrameSelectedListener {

    final RefitConfirmDialogListener confirmListener;

    RefitPurchaseChoiceListener(RefitConfirmDialogListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onFrameSelected(int cardIndex) {
        // Any other result is ignored, so the refit is not applied.
        if (cardIndex == 2)
            confirmListener.activity.onUpgradeConfirm();
    }
}
