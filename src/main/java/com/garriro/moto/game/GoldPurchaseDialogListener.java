/*
 * Confirm handler that dismisses the dialog, then calls showDoubleCoinPurchase with that dialog's
 * isAlipayChecked value, which is read after the dismiss.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

class GoldPurchaseDialogListener implements DialogConfirmListener {

    final GoldActivity activity;

    GoldPurchaseDialogListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MessageDialog aDialog) {
        aDialog.dismiss();

        this.activity.showDoubleCoinPurchase(aDialog.isAlipayChecked());
    }

}
