package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

/**
 * Closes the dialog on confirm and moves the activity on with the false flag.
 */
class GoldExitDialogListener implements DialogConfirmListener {

    final GoldActivity activity;

    GoldExitDialogListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MessageDialog aDialog) {
        aDialog.dismiss();

        this.activity.setSpeedBoost(false);
    }

}
