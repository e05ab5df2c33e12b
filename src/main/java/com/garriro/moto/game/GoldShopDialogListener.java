/*
 * Confirm handler that dismisses the dialog, then calls buyMagnet with that dialog's
 * isAlipayChecked value, which is read after the dismiss.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

class GoldShopDialogListener implements DialogConfirmListener {

    final GoldActivity activity;

    GoldShopDialogListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MessageDialog aDialog) {
        aDialog.dismiss();

        this.activity.buyMagnet(aDialog.isAlipayChecked());
    }

}
