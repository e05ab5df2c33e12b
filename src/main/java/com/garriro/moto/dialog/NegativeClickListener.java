/*
 * Click handler that forwards to the stored dialog's cancelCallback, passing that dialog. The
 * clicked view is ignored, and nothing happens while the callback is null.
 */
package com.garriro.moto.dialog;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    NegativeClickListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.cancelCallback != null) {
            this.dialog.cancelCallback.onConfirm(this.dialog);
        }
    }
}
