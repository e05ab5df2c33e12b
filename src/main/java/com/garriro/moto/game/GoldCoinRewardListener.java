/*
 * On a selection of 2, resets all roads, adds 50000 coins and saves, then shows the diamond
 * buy-success dialog; any other selection does nothing.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.BuyDialogManager;

class GoldCoinRewardListener implements OnFrameSelectedListener {

    final GoldActivity activity;

    GoldCoinRewardListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrameSelected(int aIndex) {
        // 赠送50000金币

        if (aIndex == 2) {
            GameData.resetAllRoads();
            GameData.addCoinsAndSave(50000L, true);

            new BuyDialogManager(this.activity).showDiamondBuySuccess();
        }
    }

}
