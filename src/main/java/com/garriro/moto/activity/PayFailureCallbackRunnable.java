package com.garriro.moto.activity;

/** Calls the page's failure callback; the call's form is the success callback's. */
class PayFailureCallbackRunnable extends PaySuccessCallbackRunnable {
    /**
     * All arguments pass unchanged to the success form. callbackName alone picks the page
     * function.
     */
    PayFailureCallbackRunnable(final PayResultListener payResultListener, final String callbackName, final String s, final String s2, final String s3, final String s4, final String result, final String feeType, final int feeValue) {
        super(payResultListener, callbackName, s, s2, s3, s4, result, feeType, feeValue);
    }
}
