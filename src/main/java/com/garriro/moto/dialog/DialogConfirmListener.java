/*
 * Callback that is invoked with the MessageDialog whose button action fired.
 */
package com.garriro.moto.dialog;

public interface DialogConfirmListener {
    void onConfirm(MessageDialog dialog);
}
