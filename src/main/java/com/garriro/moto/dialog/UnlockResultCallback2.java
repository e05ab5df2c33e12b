/*
 * Handles the payment result of an unlock. On code 2 it charges the stage cost from coins or level
 * points by category, may grant coins, resets all roads and saves. It then forwards every code to
 * the helper's listener.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.data.GameData;

class UnlockResultCallback2 implements OnFrameSelectedListener {
    final UnlockDialogHelper owner;

    UnlockResultCallback2(UnlockDialogHelper helper) {
        this.owner = helper;
    }

    @Override
    public void onFrameSelected(int frameIndex) {
        // Only code 2 changes game data. Any other code is just forwarded.
        if (frameIndex == 2) {
            if (owner.unlockInfo.getCategory() == 1) {
                // Category 1 charges getTimeLimit() in coins and category 2 charges it in level
                // points. Other categories are charged nothing.
                GameData.spendCoins(owner.unlockInfo.getTimeLimit(), false);
            } else {
                if (owner.unlockInfo.getCategory() == 2) {
                    GameData.spendLevelPoints((long) owner.unlockInfo.getTimeLimit(), false);
                }
            }
            // When GameConfig.enabled is false, 50000 coins are added and saved before the roads
            // are reset.
            if (!GameConfig.enabled) {
                GameData.addCoinsAndSave(50000, true);
            }
            GameData.resetAllRoads();
            GameData.saveData();
        }
        if (owner.listener != null) {
            owner.listener.onFrameSelected(frameIndex);
        }
    }
}
