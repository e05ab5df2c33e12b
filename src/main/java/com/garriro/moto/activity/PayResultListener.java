/*
 * Handles the result map given to the listener that WebJsBridge.pay attaches to a payment request.
 * A purchase counts as paid only when result is "success", real_fee_value is positive and the fee
 * type is not NOSERVICE. It then records the purchase and posts the success runnable to the UI
 * thread; otherwise it posts the failure runnable.
 */
package com.garriro.moto.activity;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.model.PlayDataManager;
import com.hzlh.blmthd.R;

import java.util.Map;

class PayResultListener implements com.gmogame.a.aj {
    final WebJsBridge bridge;
    private final String failureCallback;
    private final int amount;
    private final String itemId;
    private final String successCallback;

    PayResultListener(final WebJsBridge webJsBridge, final String failCallback, final int amount, final String itemId, final String sucCallback) {
        this.bridge = webJsBridge;
        this.failureCallback = failCallback;
        this.amount = amount;
        this.itemId = itemId;
        this.successCallback = sucCallback;
    }

    @Override
    public void a(final String s, final String s2, final String s3, final String s4, final Map map) {
        final String result = (String) map.get("result");
        final String feeType = (String) map.get("real_fee_type");
        // A missing or empty real_fee_value falls back to "0" through defaultIfEmpty, so the
        // result goes to the failure branch even when it reads "success". A non-numeric value
        // makes parseInt throw.
        final int feeValue = Integer.parseInt(StringUtils.defaultIfEmpty((String) map.get("real_fee_value"), "0"));
        if ("success".equals(result) && feeValue > 0) {
            if ("NOSERVICE".equalsIgnoreCase(feeType)) {
                ToastUtil.showMessageRes(this.bridge.activity, R.string.buy_no_service);
                // This branch posts the failure runnable without the non-empty check on
                // failureCallback that the final branch applies.
                this.bridge.activity.runOnUiThread(new PayFailureCallbackRunnable(this, this.failureCallback, s, s2, s3, s4, result, feeType, feeValue));
            } else {
                // The purchase is recorded whether or not a success callback was given. itemId
                // must parse as an int here, or parseInt throws.
                PlayDataManager.getPlayData().recordPurchase(this.amount, Integer.parseInt(this.itemId));
                if (!StringUtils.isEmpty(this.successCallback)) {
                    this.bridge.activity.runOnUiThread(new PaySuccessCallbackRunnable(this, this.successCallback, s, s2, s3, s4, result, feeType, feeValue));
                }
            }
        } else if (!StringUtils.isEmpty(this.failureCallback)) {
            this.bridge.activity.runOnUiThread(new PayFailureCallbackRunnable(this, this.failureCallback, s, s2, s3, s4, result, feeType, feeValue));
        }
    }
}
