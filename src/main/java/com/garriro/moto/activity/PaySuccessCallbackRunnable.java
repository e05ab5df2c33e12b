/*
 * Runs a JavaScript function, named by callbackName, in the WebActivity's page by loading a
 * javascript: URL into the web view reached through the listener's bridge.
 */
package com.garriro.moto.activity;

class PaySuccessCallbackRunnable implements Runnable {
    final PayResultListener listener;
    private final String callbackName;
    private final String s;
    private final String s2;
    private final String s3;
    private final String s4;
    private final String result;
    private final String feeType;
    private final int feeValue;

    PaySuccessCallbackRunnable(final PayResultListener payResultListener, final String callbackName, final String s, final String s2, final String s3, final String s4, final String result, final String feeType, final int feeValue) {
        this.listener = payResultListener;
        this.callbackName = callbackName;
        this.s = s;
        this.s2 = s2;
        this.s3 = s3;
        this.s4 = s4;
        this.result = result;
        this.feeType = feeType;
        this.feeValue = feeValue;
    }

    @Override
    public void run() {
        // All seven values are passed as single-quoted strings, feeValue included; e.g.
        // callbackName onPay with feeValue 5 gives a call that ends in ,'5').
        this.listener.bridge.activity.webView.loadUrl("javascript:" + this.callbackName + "('" + s + "','" + s2 + "','" + s3 + "','" + s4 + "','" + result + "','" + feeType + "','" + feeValue + "')");
    }
}
