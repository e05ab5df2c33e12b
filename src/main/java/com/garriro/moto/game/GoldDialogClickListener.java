/*
 * Click handler tied to one MessageDialog: it dismisses that dialog, then calls showReviveDialog
 * with the dialog's isAlipayChecked value, which is read from the same dialog after the dismiss.
 */
package com.garriro.moto.game;

import android.view.View;

import com.garriro.moto.dialog.MessageDialog;

class GoldDialogClickListener implements View.OnClickListener {

    final GoldActivity activity;

    private final MessageDialog dialog;

    GoldDialogClickListener(GoldActivity activity, MessageDialog aDialog) {
        this.activity = activity;
        this.dialog = aDialog;
    }

    @Override
    public void onClick(View aView) {
        this.dialog.dismiss();

        this.activity.showReviveDialog(this.dialog.isAlipayChecked());
    }

}
