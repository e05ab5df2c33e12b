/*
 * Runs on the UI thread once DialogCancelListener posts it, and calls the named JavaScript
 * function in the WebView, so cancel becomes javascript:cancel().
 */
package com.garriro.moto.activity;

class DialogCancelCallbackRunnable implements Runnable {
    final DialogCancelListener listener;
    private final String callbackName;

    DialogCancelCallbackRunnable(final DialogCancelListener dialogCancelListener, final String s) {
        this.listener = dialogCancelListener;
        this.callbackName = s;
    }

    @Override
    public void run() {
        this.listener.bridge.activity.webView.loadUrl("javascript:" + this.callbackName + "()");
    }
}
