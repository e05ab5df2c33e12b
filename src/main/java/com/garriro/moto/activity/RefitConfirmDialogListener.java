package com.garriro.moto.activity;

import com.garriro.moto.config.DefaultPrices;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogClickListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.base.TimeGate;

/**
 * Dialog-click listener for the refit confirmation dialog.
 *
 * <p>When the refit is free, level points are spent and
 * {@link RefitActivity#finishRefit()} is called. Otherwise a
 * {@link BuyDialogManager} starts the payment; when the dialog's
 * alipay option is checked the refit index is offset by 100.</p>
 */
class RefitConfirmDialogListener implements DialogClickListener {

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
    public void onCancel(MessageDialog dialog) {
        if (!TimeGate.isRepeatClick()) {
            dialog.dismiss();
            if (activity.refitFree) {
                GameData.spendLevelPoints(
                        (long) GameData.getBonusAmount(
                                DefaultPrices.currentPropPrice().getPrice()), true);
                activity.finishRefit();
            } else {
                BuyDialogManager buyMgr = new BuyDialogManager(activity);
                buyMgr.setListener(new RefitPurchaseChoiceListener(this));
                if (!dialog.isAlipayChecked()) {
                    buyMgr.startPayment(activity.getRefitIndex(),
                            DefaultPrices.currentPropPrice().getPrice());
                } else {
                    buyMgr.startPayment(activity.getRefitIndex() + 100,
                            DefaultPrices.currentPropPrice().getPrice());
                }
            }
        }
    }
}
