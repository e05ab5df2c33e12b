/*
 * On confirm, dismisses the dialog that fired the callback and then restarts MainActivity through
 * restartActivity.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

class MainDismissCallback implements DialogConfirmListener {
    final MainActivity activity;

    MainDismissCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConfirm(MessageDialog messageDialog) {
        messageDialog.dismiss();
        this.activity.restartActivity();
    }
}
