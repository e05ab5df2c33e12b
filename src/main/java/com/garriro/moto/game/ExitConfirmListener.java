/*
 * On confirm, dismisses the message dialog, sets the activity's isPaused flag and then releases
 * its resources, in that order.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogConfirmListener;

class ExitConfirmListener implements DialogConfirmListener {
    final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MessageDialog dialog) {
        dialog.dismiss();
        activity.isPaused = true;
        activity.releaseResources();
    }
}
