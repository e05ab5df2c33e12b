/*
 * Routes a DialogActionListener event to the stored dialog's cancelCallback, passing that stored
 * dialog instead of the argument. It does nothing while cancelCallback is null.
 */
package com.garriro.moto.dialog;

class DialogButtonCallback implements DialogActionListener {
    final MessageDialog dialog;

    DialogButtonCallback(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public void onAction(MessageDialog dialog) {
        if (this.dialog.cancelCallback != null) {
            this.dialog.cancelCallback.onConfirm(this.dialog);
        }
    }
}
