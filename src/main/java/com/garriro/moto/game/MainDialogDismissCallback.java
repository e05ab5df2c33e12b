/*
 * On confirm, dismisses the dialog captured at construction and opens the reward dialog with that
 * dialog's Alipay checkbox state.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

class MainDialogDismissCallback implements DialogConfirmListener {
    final MainActivity activity;
    private final MessageDialog dialog;

    MainDialogDismissCallback(MainActivity mainActivity, MessageDialog messageDialog) {
        this.activity = mainActivity;
        this.dialog = messageDialog;
    }

    @Override
    public void onConfirm(MessageDialog messageDialog) {
        this.dialog.dismiss();
        // The checkbox is read from the stored dialog, not from the one passed to onConfirm, and
        // after it is dismissed.
        this.activity.showRewardDialog(this.dialog.isAlipayChecked());
    }
}
