/*
 * Passes the platform cancel event of a MessageDialog on to that dialog's cancelListener field. It
 * calls the listener with the owning MessageDialog, not with the DialogInterface it receives, and
 * does nothing while the field is null.
 */
package com.garriro.moto.dialog;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final MessageDialog dialog;

    CancelListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dialog.cancelListener != null) {
            this.dialog.cancelListener.onAction(this.dialog);
        }
    }
}
