/*
 * Confirm handler that only dismisses the MessageDialog it receives, with no change to the
 * activity or to game data.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

class GoldCloseDialogListener implements DialogConfirmListener {

    final GoldActivity activity;

    GoldCloseDialogListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MessageDialog aDialog) {
        aDialog.dismiss();
    }

}
