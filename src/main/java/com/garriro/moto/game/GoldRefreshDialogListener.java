/*
 * Confirm handler that dismisses the given dialog and then calls setSpeedBoost(false) on the
 * activity, in that order.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

class GoldRefreshDialogListener implements DialogConfirmListener {

    final GoldActivity activity;

    GoldRefreshDialogListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MessageDialog aDialog) {
        aDialog.dismiss();

        this.activity.setSpeedBoost(false);
    }

}
