/*
 * Calls a named global JavaScript function with no arguments by loading a javascript: URL into the
 * activity's WebView; a callback name onClose becomes javascript:onClose().
 */
package com.garriro.moto.activity;

class AlertCallbackRunnable implements Runnable {
    final AlertCallbackListener listener;
    private final String callbackName;

    AlertCallbackRunnable(final AlertCallbackListener alertCallbackListener, final String s) {
        this.listener = alertCallbackListener;
        this.callbackName = s;
    }

    @Override
    public void run() {
        this.listener.bridge.activity.webView.loadUrl("javascript:" + this.callbackName + "()");
    }
}
