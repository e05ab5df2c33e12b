/*
 * Dialog action that dismisses the dialog it is given, then calls setSpeedBoost(false) on the
 * activity, in that order.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogActionListener;
import com.garriro.moto.dialog.MessageDialog;

class GoldDismissDialogListener implements DialogActionListener {

    final GoldActivity activity;

    GoldDismissDialogListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(MessageDialog aDialog) {
        aDialog.dismiss();

        activity.setSpeedBoost(false);
    }

}
