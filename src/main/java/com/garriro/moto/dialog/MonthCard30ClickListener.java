/*
 * Handles a second month card button on GiftDetailDialog in two modes, chosen by
 * cardState.isBought(). When it is true, the listener sets purchasing from pack 10. It then shows
 * a MessageDialog confirmed through MonthCard30ConfirmListener, or, when SdkHelper.checkLicense
 * fails, calls buyMonthCard(49) directly. When it is false, the listener greys out and disables
 * monthCardBuyBtn2, runs checkCardExpiry and notifies the owner's listener.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

/**
 * 月卡30元购买按钮回调
 * 
 */
class MonthCard30ClickListener implements View.OnClickListener {

    final GiftDetailDialog owner;


    MonthCard30ClickListener(GiftDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.cardState.isBought()) {
            owner.tracker.getEffectStatus("race3d_button");
            //购买
            if (GameData.getLevelCount() >= GameData.getBonusAmount(GameData.getPlayerInfo().getPack10().getPriority())) {
                owner.purchasing = true;
            } else {
                owner.purchasing = false;
            }

            if (SdkHelper.checkLicense((Context) owner.ownerContext)) {
                final int price = GameData.getPlayerInfo().getPack10().getPriority();
                // Example: a priority of 3000 gives price2 30.0. The first argument becomes 30 by
                // truncation, and the second prompt also passes the float itself.
                final float price2 = price / 100f;
                MessageDialog dialog = new MessageDialog(owner.ownerContext);
                dialog.setTitle(owner.ownerContext.getString(R.string.tip));
                if (owner.purchasing) {
                    dialog.setMessageHtml(owner.ownerContext.getString(R.string.str_monthcard30_tip,
                            (int) price2, GameData.getBonusAmount(price), GameData.getServiceNumber()));
                    dialog.setConfirmText(owner.ownerContext.getString(R.string.confirm_2));
                    dialog.setShowAlipay(false);
                } else {
                    dialog.setMessageHtml(owner.ownerContext.getString(R.string.str_monthcard30_tip_no_diamond,
                            (int) price2, GameData.getBonusAmount(price), price2, GameData.getServiceNumber()));
                    dialog.setConfirmText(owner.ownerContext.getString(R.string.buy_blank));
                    dialog.setShowAlipay(true);
                }
                dialog.applyButtonStyles();
                dialog.setConfirmCallback(new MonthCard30ConfirmListener(this, dialog));
                dialog.show();
            } else {
                owner.buyMonthCard(49);
            }
        } else {
            //领取
            owner.tracker.getEffectStatus("race3d_click_ok");
            owner.monthCardBuyBtn2.setBackgroundResource(R.drawable.img_gift_get_btn_gray);
            owner.monthCardBuyBtn2.setClickable(false);

            // The owner's listener receives 0 before the toast and 1000000 after it. Each call is
            // skipped while listener is null.
            owner.checkCardExpiry();
            if (owner.listener != null)
                owner.listener.onFrameSelected(0);
            Toast.makeText(owner.ownerContext, R.string.str_getsuccess_tips, Toast.LENGTH_LONG).show();
            if (owner.listener != null)
                owner.listener.onFrameSelected(1000000);
        }
    }
}
