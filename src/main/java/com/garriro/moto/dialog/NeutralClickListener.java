/*
 * Click handler that forwards to the stored dialog's confirmCallback, passing that dialog. The
 * clicked view is ignored, and nothing happens while the callback is null.
 */
package com.garriro.moto.dialog;

import android.view.View;

class NeutralClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    NeutralClickListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.confirmCallback != null) {
            this.dialog.confirmCallback.onConfirm(this.dialog);
        }
    }
}
