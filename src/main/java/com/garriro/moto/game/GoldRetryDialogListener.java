/*
 * Dialog action handler that dismisses the given dialog first, then calls setSpeedBoost(false) on
 * the activity.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogActionListener;
import com.garriro.moto.dialog.MessageDialog;

class GoldRetryDialogListener implements DialogActionListener {

    final GoldActivity activity;

    GoldRetryDialogListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(MessageDialog aDialog) {
        aDialog.dismiss();

        this.activity.setSpeedBoost(false);
    }

}
