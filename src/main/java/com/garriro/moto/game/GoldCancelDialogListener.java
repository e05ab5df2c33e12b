/*
 * Dialog action handler whose only effect is to dismiss the MessageDialog passed to it, leaving
 * the activity's state unchanged.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogActionListener;
import com.garriro.moto.dialog.MessageDialog;

class GoldCancelDialogListener implements DialogActionListener {

    final GoldActivity activity;

    GoldCancelDialogListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(MessageDialog aDialog) {
        aDialog.dismiss();
    }

}
