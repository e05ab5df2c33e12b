package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.dialog.AlertDialog2;

class DialogCancelListener implements View.OnClickListener {
    final WebJsBridge bridge;
    private final AlertDialog2 dialog;
    private final String callbackName;

    DialogCancelListener(final WebJsBridge webJsBridge, final AlertDialog2 alertDialog2, final String callbackName) {
        this.bridge = webJsBridge;
        this.dialog = alertDialog2;
        this.callbackName = callbackName;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
        if (!StringUtils.isEmpty((CharSequence) this.callbackName)) {
            this.bridge.activity.runOnUiThread(new DialogCancelCallbackRunnable(this, this.callbackName));
        }
    }
}
