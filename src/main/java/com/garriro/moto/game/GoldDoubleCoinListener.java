/*
 * Handles the double-coin offer, acting only on a selection of 2. It records the cost, posts the
 * doubled round coin count to the UI handler, and credits one more round's worth of coins and
 * distance. It then raises the best gold record if this round beats it. Any other selection does
 * nothing.
 */
package com.garriro.moto.game;

import android.os.Bundle;
import android.os.Message;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.config.DefaultPrices;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;

class GoldDoubleCoinListener implements OnFrameSelectedListener {

    final GoldActivity activity;

    GoldDoubleCoinListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrameSelected(int aIndex) {
        if (aIndex == 2) {
            // record the cost
            PlayDataManager.getPlayData().recordCost(CostType.COST_GOLD_DOUBLE_COIN,
                    DefaultPrices.shopPrice.getRawRate());

            // double gold coins
            Bundle aGoldCoinBundle = new Bundle();
            // The bundle carries twice the round's coins; for example, 120 round coins posts 240.
            aGoldCoinBundle.putInt("aGoldCoin", GameData.getRoundCoins() * 2);

            Message aGoldCoinMessage = new Message();
            aGoldCoinMessage.what = 8;
            aGoldCoinMessage.setData(aGoldCoinBundle);
            this.activity.uiHandler.sendMessage(aGoldCoinMessage);

            // update gold coins data
            GameData.addCoinsAndSave(GameData.getRoundCoins(), false);

            // update game distance
            GameData.addDistance(GameData.getRoundCoins());
            // The best record is compared against the undoubled round coins; for example, 120
            // round coins beats a best of 100 and stores 120.
            if (GameData.getRoundCoins() > GameData.bestGoldNum) {
                GameData.bestGoldNum = GameData.getRoundCoins();
            }
        }
    }

}
