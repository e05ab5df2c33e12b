/*
 * Confirm callback that dismisses the stored dialog through its self field. It ignores the dialog
 * argument it is given.
 */
package com.garriro.moto.dialog;

import android.view.View;

class DismissClickListener2 implements DialogConfirmListener {
    final MessageDialog dialog;

    DismissClickListener2(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public void onConfirm(MessageDialog d) {
        this.dialog.self.dismiss();
    }
}
