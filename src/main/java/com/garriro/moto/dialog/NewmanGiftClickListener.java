/*
 * Handles the Newman gift buy button. It reports "race3d_button" and sets the owner's purchasing
 * flag from pack 2. It then shows a MessageDialog confirmed through NewmanGiftConfirmListener, or,
 * when SdkHelper.checkLicense fails, calls buyNewmanGift(46) without asking. Unlike the month card
 * listeners, it has no claim branch.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.view.View;

import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

/**
 * 新手礼包购买按钮回调
 * 
 */
class NewmanGiftClickListener implements View.OnClickListener {

    final GiftDetailDialog owner;


    NewmanGiftClickListener(GiftDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.tracker.getEffectStatus("race3d_button");
        // purchasing is true when getLevelCount() is at least the bonus amount for pack 2's
        // priority; equal values count as true.
        if (GameData.getLevelCount() >= GameData.getBonusAmount(GameData.getPlayerInfo().getPack2().getPriority())) {
            owner.purchasing = true;
        } else {
            owner.purchasing = false;
        }

        if (SdkHelper.checkLicense((Context) owner.ownerContext)) {
            final int price = GameData.getPlayerInfo().getPack2().getPriority();
            // Only the second prompt uses price2. For example, a priority of 600 gives 6.0. The
            // first prompt passes only the bonus amount and the service number.
            final float price2 = price / 100f;
            MessageDialog dialog = new MessageDialog(owner.ownerContext);
            dialog.setTitle(owner.ownerContext.getString(R.string.tip));
            if (owner.purchasing) {
                dialog.setMessageHtml(owner.ownerContext.getString(R.string.str_newman_gift_tip,
                        GameData.getBonusAmount(price), GameData.getServiceNumber()));
                dialog.setConfirmText(owner.ownerContext.getString(R.string.confirm_2));
                dialog.setShowAlipay(false);
            } else {
                dialog.setMessageHtml(owner.ownerContext.getString(R.string.str_newman_gift_tip_no_diamond,
                        GameData.getBonusAmount(price), price2, GameData.getServiceNumber()));
                dialog.setConfirmText(owner.ownerContext.getString(R.string.buy_blank));
                // Only this branch shows the Alipay option, and NewmanGiftConfirmListener reads it
                // to choose between 146 and 46.
                dialog.setShowAlipay(true);
            }
            dialog.applyButtonStyles();
            dialog.setConfirmCallback(new NewmanGiftConfirmListener(this));
            dialog.show();
        } else {
            owner.buyNewmanGift(46);
        }
    }
}
