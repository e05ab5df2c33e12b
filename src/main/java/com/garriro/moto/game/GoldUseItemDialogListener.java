/*
 * Confirm handler that dismisses the dialog, then calls buyDoubleCoin with that dialog's
 * isAlipayChecked value, which is read after the dismiss.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

class GoldUseItemDialogListener implements DialogConfirmListener {

    final GoldActivity activity;

    GoldUseItemDialogListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MessageDialog aDialog) {
        aDialog.dismiss();

        this.activity.buyDoubleCoin(aDialog.isAlipayChecked());
    }

}
