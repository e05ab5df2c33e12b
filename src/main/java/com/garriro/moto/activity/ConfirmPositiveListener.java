/*
 * Positive-button handler for a platform dialog: it dismisses the dialog first and then, only for
 * a non-empty callback name, posts a ConfirmPositiveCallbackRunnable to the activity's UI thread,
 * so the WebView is only touched from that thread.
 */
package com.garriro.moto.activity;

import android.content.DialogInterface;

import com.garriro.moto.base.StringUtils;

class ConfirmPositiveListener implements DialogInterface.OnClickListener {
    final WebJsBridge bridge;
    private final String callbackName;

    ConfirmPositiveListener(final WebJsBridge webJsBridge, final String callbackName) {
        this.bridge = webJsBridge;
        this.callbackName = callbackName;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        if (!StringUtils.isEmpty(this.callbackName)) {
            this.bridge.activity.runOnUiThread(new ConfirmPositiveCallbackRunnable(this, this.callbackName));
        }
    }
}
