package com.garriro.moto.activity;

import com.garriro.moto.config.DefaultPrices;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.base.TimeGate;

/**
 * Dialog-click listener for the refit confirmation dialog.
 *
 * <p>When the refit is free, level points are spent and
 * {@link RefitActivity#onUpgradeConfirm()} is called. Otherwise a
 * {@link BuyDialogManager} starts the payment; when the dialog's
 * alipay option is checked the refit index is offset by 100.</p>
 */
class RefitConfirmDialogListener implements DialogConfirmListener {

    final RefitActivity activity;

    RefitConfirmDialogListener(RefitActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the user confirms the dialog.
     *
     * @param dialog the dialog that was clicked
     */
    @Override
    public void onConfirm(MessageDialog dialog) {
        // A repeat click does nothing and leaves the dialog open.
        if (!TimeGate.isRepeatClick()) {
            dialog.dismiss();
            // The level-point cost is the bonus amount for the current car's rate, truncated to
            // long.
            if (activity.canAfford) {
                GameData.spendLevelPoints(
                        (long) GameData.getBonusAmount(
                                DefaultPrices.currentCarPrice().getRawRate()), true);
                activity.onUpgradeConfirm();
            } else {
                BuyDialogManager buyMgr = new BuyDialogManager(activity);
                // Only result 2 from the purchase applies the refit.
                buyMgr.setListener(new RefitPurchaseChoiceListener(this));
                // Both branches charge the same rate. With the alipay option checked, the request
                // code is offset by 100, so 7 becomes 107.
                if (!dialog.isAlipayChecked()) {
                    buyMgr.startPayment(activity.getRequestCode(),
                            DefaultPrices.currentCarPrice().getRawRate());
                } else {
                    buyMgr.startPayment(activity.getRequestCode() + 100,
                            DefaultPrices.currentCarPrice().getRawRate());
                }
            }
        }
    }
}
