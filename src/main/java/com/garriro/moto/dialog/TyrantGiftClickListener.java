/*
 * Handles the Tyrant gift buy button. It reports "race3d_button" and sets the owner's purchasing
 * flag from pack 15. It then shows a MessageDialog confirmed through TyrantGiftConfirmListener,
 * or, when SdkHelper.checkLicense fails, calls buyTyrantGift(47) at once. There is no claim
 * branch.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.view.View;

import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

/**
 * 土豪礼包购买按钮回调
 * 
 */
class TyrantGiftClickListener implements View.OnClickListener {

    final GiftDetailDialog owner;


    TyrantGiftClickListener(GiftDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.tracker.getEffectStatus("race3d_button");
        // purchasing is true when getLevelCount() is at least the bonus amount for pack 15's
        // priority. It decides which message, confirm label and Alipay visibility the prompt gets.
        if (GameData.getLevelCount() >= GameData.getBonusAmount(GameData.getPlayerInfo().getPack15().getPriority())) {
            owner.purchasing = true;
        } else {
            owner.purchasing = false;
        }

        if (SdkHelper.checkLicense((Context) owner.ownerContext)) {
            final int price = GameData.getPlayerInfo().getPack15().getPriority();
            // Only the second prompt passes price2, the priority divided by 100 as a float. For
            // example, 1500 gives 15.0.
            final float price2 = price / 100f;
            MessageDialog dialog = new MessageDialog(owner.ownerContext);
            dialog.setTitle(owner.ownerContext.getString(R.string.tip));
            if (owner.purchasing) {
                dialog.setMessageHtml(owner.ownerContext.getString(R.string.str_tyrant_gift_tip,
                        GameData.getBonusAmount(price), GameData.getServiceNumber()));
                dialog.setConfirmText(owner.ownerContext.getString(R.string.confirm_2));
                dialog.setShowAlipay(false);
            } else {
                dialog.setMessageHtml(owner.ownerContext.getString(R.string.str_tyrant_gift_tip_no_diamond,
                        GameData.getBonusAmount(price), price2, GameData.getServiceNumber()));
                dialog.setConfirmText(owner.ownerContext.getString(R.string.buy_blank));
                dialog.setShowAlipay(true);
            }
            dialog.applyButtonStyles();
            dialog.setConfirmCallback(new TyrantGiftConfirmListener(this, dialog));
            dialog.show();
        } else {
            owner.buyTyrantGift(47);
        }
    }
}
