/*
 * Runs on the UI thread once ConfirmNegativeListener posts it, and calls the page's named
 * JavaScript function with no arguments, so cancelled becomes javascript:cancelled().
 */
package com.garriro.moto.activity;

class ConfirmNegativeCallbackRunnable implements Runnable {
    final ConfirmNegativeListener listener;
    private final String callbackName;

    ConfirmNegativeCallbackRunnable(final ConfirmNegativeListener confirmNegativeListener, final String s) {
        this.listener = confirmNegativeListener;
        this.callbackName = s;
    }

    @Override
    public void run() {
        this.listener.bridge.activity.webView.loadUrl("javascript:" + this.callbackName + "()");
    }
}
