/*
 * Runs on the UI thread once ConfirmPositiveListener posts it, and calls the page's named
 * JavaScript function with no arguments, so accepted becomes javascript:accepted().
 */
package com.garriro.moto.activity;

class ConfirmPositiveCallbackRunnable implements Runnable {
    final ConfirmPositiveListener listener;
    private final String callbackName;

    ConfirmPositiveCallbackRunnable(final ConfirmPositiveListener confirmPositiveListener, final String s) {
        this.listener = confirmPositiveListener;
        this.callbackName = s;
    }

    @Override
    public void run() {
        this.listener.bridge.activity.webView.loadUrl("javascript:" + this.callbackName + "()");
    }
}
