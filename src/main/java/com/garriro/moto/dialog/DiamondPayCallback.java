/*
 * Handles the SDK result of a pack payment started by requestDiamondPayment. The extras map picks
 * the branch. A success with a positive real fee credits the item unless the fee type is
 * NOSERVICE. A cancel reports code 3 and shows a toast. Any other result shows the diamond-error
 * dialog.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.PlayerStats;
import com.hzlh.blmthd.R;

import java.util.Map;

class DiamondPayCallback implements com.gmogame.a.aj {

    final BuyDialogManager owner;
    private final int itemIndex;
    private final PlayerStats item;
    /**
     * Set from requestDiamondPayment's coinsPurchase. When true, the last argument to
     * addCoinsAndSave is true; otherwise GameConfig.directReward chooses it.
     */
    private final boolean useDiamond;
    private final boolean showSuccess;

    DiamondPayCallback(BuyDialogManager owner, int itemIndex, PlayerStats item, boolean useDiamond, boolean showSuccess) {
        this.owner = owner;

        this.itemIndex = itemIndex;
        this.item = item;
        this.useDiamond = useDiamond;
        this.showSuccess = showSuccess;
    }

    /**
     * Reads result, real_fee_value and real_fee_type from extras. An empty fee counts as 0, so a
     * success with no fee falls through to the error dialog. A non-numeric fee throws
     * NumberFormatException.
     */
    @Override
    public void a(String payQueryId, String orderNo, String fenItem, String requestNo, Map extras) {
        boolean debug = GameConfig.debug;
        String payResult = (String) extras.get("result");
        int realFee = Integer.parseInt(StringUtils.defaultIfEmpty((String) extras.get("real_fee_value"), "0"));
        if ("success".equals(payResult) && realFee > 0) {
            // The fee type is compared ignoring letter case; a NOSERVICE result credits nothing
            // and reports code 4 after a toast.
            if ("NOSERVICE".equalsIgnoreCase((String) extras.get("real_fee_type"))) {
                ToastUtil.showToast(owner.context, R.string.buy_no_service);
                if (owner.listener != null) {
                    owner.listener.onFrameSelected(4);
                }
            } else {
                // Records the purchase, then credits play count plus bonus count; for example, 100
                // plus 20 adds 120.
                PlayDataManager.getPlayData().recordPurchase(itemIndex, item.getRawRate());
                if (useDiamond) {
                    GameData.addCoinsAndSave(item.getPlayCount() + item.getBonusCount(), true);
                } else {
                    if (GameConfig.directReward) {
                        GameData.addCoinsAndSave(item.getPlayCount() + item.getBonusCount(), false);
                    } else {
                        GameData.addCoinsAndSave(item.getPlayCount() + item.getBonusCount(), true);
                    }
                }
                // With showSuccess set, the first-charge notice appears only while the one-time
                // flag is still set, shown by a fresh manager with a null listener, and the
                // success tip follows.
                if (showSuccess) {
                    new BuyDialogManager(owner.context).showFirstChargeDialog(item, null);

                }
                if (showSuccess) {
                    owner.showDiamondBuySuccess();
                }
            }
        } else if ("cancel".equals(payResult)) {
            if (owner.listener != null) {
                owner.listener.onFrameSelected(3);
            }
            ToastUtil.showInfoToast(owner.context, R.string.diamond_buy_cancel);
        } else {
            owner.showDiamondBuyError();
        }
    }
}
