/*
 * For selection 2 only, resets all roads, adds 50000 coins with the flag set to true, then shows
 * the diamond purchase success dialog; any result from that dialog restarts the activity through
 * MainPurchaseResultCallback.
 */
package com.garriro.moto.game;

import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.base.OnFrameSelectedListener;

class MainPurchaseCallback implements OnFrameSelectedListener {
    final MainActivity activity;

    MainPurchaseCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFrameSelected(int index) {
        if (index == 2) {
            GameData.resetAllRoads();
            GameData.addCoinsAndSave(50000L, true);
            BuyDialogManager buyDialogManager = new BuyDialogManager(this.activity);
            buyDialogManager.showDiamondBuySuccess();
            buyDialogManager.setListener(new MainPurchaseResultCallback(this));
        }
    }
}
