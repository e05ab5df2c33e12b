/*
 * Runs on the UI thread once DialogAlertListener posts it, and calls the named JavaScript function
 * in the WebView, so done becomes javascript:done().
 */
package com.garriro.moto.activity;

class DialogAlertCallbackRunnable implements Runnable {
    final DialogAlertListener listener;
    private final String callbackName;

    DialogAlertCallbackRunnable(final DialogAlertListener dialogAlertListener, final String s) {
        this.listener = dialogAlertListener;
        this.callbackName = s;
    }

    @Override
    public void run() {
        this.listener.bridge.activity.webView.loadUrl("javascript:" + this.callbackName + "()");
    }
}
