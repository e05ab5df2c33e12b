/*
 * Handles the collect tap on the reward dialog. It ignores repeat taps and closes the dialog.
 * Random drops are rolled from the current reward's amount, and each is credited to its balance
 * while a summary text is built. It then starts a submit thread, passes the reward count to the
 * dialog's listener, shows the summary and stores today's compact date as sign data.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.base.TimeGate;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.Purchase;
import com.garriro.moto.util.DateUtil;
import com.hzlh.blmthd.R;

import java.util.List;

class RewardCollectListener implements View.OnClickListener {
    final AwardDialog dialog;

    RewardCollectListener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When TimeGate flags a repeat tap, nothing at all is credited.
        if (TimeGate.isRepeatClick()) {
            return;
        } else {
            this.dialog.dismiss();
            // Passes the current reward's amount and that amount plus one, for example 3 and 4.
            List<Purchase> products = GameData.buildRandomDrops(
                this.dialog.awardManager.getCurrentReward().getAmount(),
                this.dialog.awardManager.getCurrentReward().getAmount() + 1);
            String str = "";

            // Each drop is added to the summary and credited. Every type except coins is narrowed
            // to int, which wraps for values beyond int range; coins go in as a long with the save
            // flag set.
            for (Purchase p : products) {
                switch(p.getProduct()) {
                case KEY_SPEED:
                    str = String.valueOf(str) + this.dialog.context.getString(R.string.speed) + " x" + p.getAmountLong() + "\n";
                    GameData.addTokens((int) p.getAmountLong(), false);
                    break;
                case KEY_ROCKET:
                    str = String.valueOf(str) + this.dialog.context.getString(R.string.rocket) + " x" + p.getAmountLong() + "\n";
                    GameData.addCredits((int) p.getAmountLong(), false);
                    break;
                case KEY_SAFE:
                    str = String.valueOf(str) + this.dialog.context.getString(R.string.safe) + " x" + p.getAmountLong() + "\n";
                    GameData.addFuel((int) p.getAmountLong(), false);
                    break;
                case KEY_COIN:
                    str = String.valueOf(str) + this.dialog.context.getString(R.string.gold_coin) + " x" + p.getAmountLong() + "\n";
                    GameData.addCoinsAndSave(p.getAmountLong(), true);
                    break;
                case KEY_GIFT:
                    str = String.valueOf(str) + this.dialog.context.getString(R.string.chest) + " x" + p.getAmountLong() + "\n";
                    GameData.addCreditsLevel((int) p.getAmountLong(), false);
                }
            }

            // The reward's count is listed here as coins but is not credited in this method; it
            // goes to the listener below.
            str = String.valueOf(str) + this.dialog.context.getString(R.string.gold_coin) + " x" + this.dialog.awardManager.getCurrentReward().getCount() + "\n";
            str = String.valueOf(str) + this.dialog.context.getString(R.string.lian_xu);
            Thread thread = new RewardSubmitThread(this);
            thread.start();
            if (this.dialog.listener != null) {
                this.dialog.listener.onValueSelected(this.dialog.awardManager.getCurrentReward().getCount());
            }

            ConfirmDialogFactory.createWithMessage(this.dialog.context, str).show();
            // The sign data is stored only after the summary dialog is shown.
            this.dialog.awardManager.setSignData(DateUtil.getCurrentDateCompact());
        }
    }
}
