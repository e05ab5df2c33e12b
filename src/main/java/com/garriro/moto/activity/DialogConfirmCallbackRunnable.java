/*
 * Runs on the UI thread once DialogConfirmListener posts it, and calls the named JavaScript
 * function in the WebView, so confirm becomes javascript:confirm().
 */
package com.garriro.moto.activity;

class DialogConfirmCallbackRunnable implements Runnable {
    final DialogConfirmListener listener;
    private final String callbackName;

    DialogConfirmCallbackRunnable(final DialogConfirmListener dialogConfirmListener, final String s) {
        this.listener = dialogConfirmListener;
        this.callbackName = s;
    }

    @Override
    public void run() {
        this.listener.bridge.activity.webView.loadUrl("javascript:" + this.callbackName + "()");
    }
}
