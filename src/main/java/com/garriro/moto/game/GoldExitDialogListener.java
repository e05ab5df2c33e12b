package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

/**
 * Continue on the pause dialog: closes it and resumes the race with setSpeedBoost(false).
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
