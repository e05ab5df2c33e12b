package com.garriro.moto.activity;

import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.PlayerStats;
import com.garriro.moto.data.GameConstants;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.data.GameData;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.base.ToastUtil;
import com.gmogame.pay.aj;
import com.hzlh.blmthd.R;

import java.util.Map;

/**
 * Result listener for the payment request.
 *
 * <p>On success, records the purchase, credits the product amount (twice
 * on the first purchase) and shows the success dialog. On a
 * {@code NOSERVICE} fee type a warning toast is shown. On cancellation an
 * info toast is shown; on any other result the error dialog is shown.
 * Each case passes its own status code to
 * {@code ShopActivity.setResultCode}.</p>
 */
class ShopPaymentCallback implements aj {

    /** Back-reference to the enclosing activity. */
    final ShopActivity activity;

    /** The product that triggered the payment flow. */
    private final PlayerStats product;

    ShopPaymentCallback(ShopActivity activity, PlayerStats product) {
        this.activity = activity;
        this.product = product;
    }


    /**
     * Called when the payment completes.
     *
     * @param first   unused
     * @param second  unused
     * @param third   unused
     * @param fourth  unused
     * @param params  map of string keys to string values describing the
     *                payment result (e.g. {@code result}, {@code real_fee_value})
     */
    @Override
    public void a(String first, String second, String third, String fourth, Map params) {
        // Every key and value is assumed to be a String; a value of another type fails at the
        // point it is used.
        @SuppressWarnings("unchecked")
        Map<String, String> resultMap = (Map<String, String>) params;
        String payResult = resultMap.get("result");
        // A non-numeric fee makes parseInt throw NumberFormatException out of this method.
        int realFee = Integer.parseInt(
                StringUtils.defaultIfEmpty(resultMap.get("real_fee_value"), "0"));

        // Success also needs a positive fee. A "success" with fee 0 falls through to the error
        // dialog and code 3.
        if ("success".equals(payResult) && realFee > 0) {
            // NOSERVICE is checked only on a paid success. It gets code 3, the same as a generic
            // error, and nothing is credited.
            if ("NOSERVICE".equalsIgnoreCase(resultMap.get("real_fee_type"))) {
                ToastUtil.showWarning(activity, R.string.buy_no_service);
                activity.setResultCode(3);
            } else {
                // The purchase is recorded before any credit is applied.
                PlayDataManager.getPlayData().recordPurchase(
                        activity.payPoint, product.getRawRate());
                // The amount is play count plus bonus count, e.g. 100 + 20 = 120. localPurchase
                // selects spendCoins; otherwise addCoinsAndSave is called with true.
                if (GameConstants.localPurchase) {
                    GameData.spendCoins(
                            product.getPlayCount() + product.getBonusCount(), false);
                } else {
                    GameData.addCoinsAndSave(
                            product.getPlayCount() + product.getBonusCount(), true);
                }
                BuyDialogManager dialogManager = new BuyDialogManager(activity);
                // The flag is cleared before the second credit so the doubling happens at most
                // once. With the example above, the first purchase credits 240 in total. This
                // credit passes false where the first passed true.
                if (GameData.firstCharge) {
                    GameData.firstCharge = false;
                    if (GameConstants.localPurchase) {
                        GameData.spendCoins(
                                product.getPlayCount() + product.getBonusCount(), false);
                    } else {
                        GameData.addCoinsAndSave(
                                product.getPlayCount() + product.getBonusCount(), false);
                    }
                }
                dialogManager.showDiamondBuySuccess();
                activity.setResultCode(0);
                // The countdown runs from 0 to the single amount, 120 in the example, even when a
                // first purchase doubled it.
                activity.startCountdowns(0L,
                        product.getPlayCount() + product.getBonusCount());
            }
        } else if ("cancel".equals(payResult)) {
            // Cancel gives code 2; any other non-success result gives code 3 and the error dialog.
            ToastUtil.showInfo(activity, R.string.diamond_buy_cancel);
            activity.setResultCode(2);
        } else {
            new BuyDialogManager(activity).showDiamondBuyError();
            activity.setResultCode(3);
        }
    }
}
