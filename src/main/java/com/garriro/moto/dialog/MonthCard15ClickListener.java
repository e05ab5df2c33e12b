/*
 * Handles a month card button on GiftDetailDialog in two modes, chosen by cardState.isBought().
 * When it is true, the listener sets the owner's purchasing flag. It then shows a MessageDialog
 * whose confirm goes to MonthCard15ConfirmListener, or, when SdkHelper.checkLicense fails, calls
 * buyWeekCard(48) at once. When it is false, the listener greys out and disables monthCardBuyBtn1,
 * runs checkCardExpiry and notifies the owner's listener.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

/**
 * 月卡15元购买按钮回调
 * 
 */
class MonthCard15ClickListener implements View.OnClickListener {

    final GiftDetailDialog owner;


    MonthCard15ClickListener(GiftDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.cardState.isBought()) {
            owner.tracker.getEffectStatus("race3d_button");
            //购买
            if (GameData.getLevelCount() >= GameData.getBonusAmount(GameData.getPlayerInfo().getPack6().getPriority())) {
                owner.purchasing = true;
            } else {
                owner.purchasing = false;
            }
            if (SdkHelper.checkLicense((Context) owner.ownerContext)) {
                final int price = GameData.getPlayerInfo().getPack6().getPriority();
                // Example: a priority of 1550 gives price2 15.5. The first format argument
                // truncates it to 15, and the second prompt also passes 15.5 unrounded.
                final float price2 = price / 100f;
                MessageDialog dialog = new MessageDialog(owner.ownerContext);
                dialog.setTitle(owner.ownerContext.getString(R.string.tip));
                if (owner.purchasing) {
                    dialog.setMessageHtml(owner.ownerContext.getString(R.string.str_monthcard15_tip,
                            (int) price2, GameData.getBonusAmount(price), GameData.getServiceNumber()));
                    dialog.setConfirmText(owner.ownerContext.getString(R.string.confirm_2));
                    dialog.setShowAlipay(false);
                } else {
                    dialog.setMessageHtml(owner.ownerContext.getString(R.string.str_monthcard15_tip_no_diamond,
                            (int) price2, GameData.getBonusAmount(price), price2, GameData.getServiceNumber()));
                    dialog.setConfirmText(owner.ownerContext.getString(R.string.buy_blank));
                    dialog.setShowAlipay(true);
                }
                dialog.applyButtonStyles();
                dialog.setConfirmCallback(new MonthCard15ConfirmListener(this, dialog));
                dialog.show();
            } else {
                owner.buyWeekCard(48);
            }
        } else {
            owner.tracker.getEffectStatus("race3d_click_ok");
            //领取
            owner.monthCardBuyBtn1.setBackgroundResource(R.drawable.img_gift_get_btn_gray);
            owner.monthCardBuyBtn1.setClickable(false);

            // The listener is told 0 before the toast and 400000 after it. Both calls are skipped
            // when no listener is set.
            owner.checkCardExpiry();
            if (owner.listener != null)
                owner.listener.onFrameSelected(0);
            Toast.makeText(owner.ownerContext, R.string.str_getsuccess_tips, Toast.LENGTH_LONG).show();
            if (owner.listener != null)
                owner.listener.onFrameSelected(400000);
        }
    }
}
