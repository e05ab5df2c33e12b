/*
 * Turns a payment result map into the codes the dialog chain uses. A "success" result with a
 * positive real fee counts as a purchase, unless the fee type is NOSERVICE, which shows a toast
 * and reports 4. Otherwise itemId and amount are recorded as a purchase and 2 is reported.
 * "cancel" reports 3. Any other result opens the owner's error dialog, including success with a
 * fee of 0.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.model.PlayDataManager;
import com.gmogame.pay.aj;
import com.hzlh.blmthd.R;

import java.util.Map;

/**
 * 支付结果回调实现 支付完成后的事件处理
 */
class PayCallbackImpl implements aj {

    final BuyDialogManager owner;
    private final int itemId;
    private final int amount;

    PayCallbackImpl(BuyDialogManager buydialogmanager, int i, int j) {
        owner = buydialogmanager;
        itemId = i;
        amount = j;
    }

    @Override
    public void a(String s, String s1, String s2, String s3, Map map) {
        boolean flag = GameConfig.debugMode;
        String s4 = (String) map.get("result");
        // A missing fee value falls back to "0", so such a result can never take the success
        // branch. A non-numeric value makes parseInt throw NumberFormatException before any branch
        // runs.
        int j = Integer.parseInt((String) StringUtils.valueOrDefault(
                (String) map.get("real_fee_value"), "0"));

        // Purchase successful
        if ("success".equals(s4) && j > 0) {
            String realFeeType = (String) map.get("real_fee_type");
            if ("NOSERVICE".equalsIgnoreCase(realFeeType)) {

                // Show "no service" message
                ToastUtil.show(owner.context, R.string.buy_no_service);

                if (owner.listener != null) {
                    owner.listener.onFrameSelected(4);
                }
            } else {
                // Record purchase and callback
                PlayDataManager.getPlayData().recordPurchase(itemId, amount);

                if (owner.listener != null) {
                    owner.listener.onFrameSelected(2);
                }
            }
        } else if ("cancel".equals(s4)) {

            // Purchase cancelled
            if (owner.listener != null) {
                owner.listener.onFrameSelected(3);
            }
        } else {

            // Show error dialog
            owner.showDiamondBuyError();
        }
    }
}
