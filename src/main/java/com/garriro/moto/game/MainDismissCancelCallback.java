/*
 * The action-callback form of a dismiss-and-restart step: it dismisses the dialog that fired and
 * then calls restartActivity.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogActionListener;
import com.garriro.moto.dialog.MessageDialog;

class MainDismissCancelCallback implements DialogActionListener {
    final MainActivity activity;

    MainDismissCancelCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAction(MessageDialog messageDialog) {
        messageDialog.dismiss();
        this.activity.restartActivity();
    }
}
