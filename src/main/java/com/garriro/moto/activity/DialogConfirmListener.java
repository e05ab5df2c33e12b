/*
 * View click handler for a MessageDialog's confirm control: it dismisses that dialog and then, for
 * a non-empty callback name, posts a DialogConfirmCallbackRunnable that calls the page's function
 * on the UI thread.
 */
package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.dialog.MessageDialog;

class DialogConfirmListener implements View.OnClickListener {
    final WebJsBridge bridge;
    /**
     * The dialog is kept here because a View click passes no DialogInterface that could be
     * dismissed.
     */
    private final MessageDialog dialog;
    private final String callbackName;

    DialogConfirmListener(final WebJsBridge webJsBridge, final MessageDialog alertDialog2, final String callbackName) {
        this.bridge = webJsBridge;
        this.dialog = alertDialog2;
        this.callbackName = callbackName;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
        if (!StringUtils.isEmpty(this.callbackName)) {
            this.bridge.activity.runOnUiThread(new DialogConfirmCallbackRunnable(this, this.callbackName));
        }
    }
}
