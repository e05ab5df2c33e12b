package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogClickListener;
import com.garriro.moto.dialog.MessageDialog;

/**
 * Passes the dialog's payment checkbox state to purchase after the dialog is closed.
 */
class GoldPurchaseDialogListener implements DialogClickListener {

    final GoldActivity activity;

    GoldPurchaseDialogListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MessageDialog aDialog) {
        aDialog.dismiss();

        this.activity.purchase(aDialog.isAlipayChecked());
    }

}
