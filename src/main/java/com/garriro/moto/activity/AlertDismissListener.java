/*
 * Dialog button handler that only dismisses the dialog; it keeps a bridge reference but, unlike
 * the callback listeners, never notifies the page.
 */
package com.garriro.moto.activity;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener {
    final WebJsBridge bridge;

    AlertDismissListener(final WebJsBridge webJsBridge) {
        this.bridge = webJsBridge;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
