/*
 * Callback that receives the MessageDialog on which an action fired.
 */
package com.garriro.moto.dialog;

public interface DialogActionListener {
    void onAction(MessageDialog dialog);
}
