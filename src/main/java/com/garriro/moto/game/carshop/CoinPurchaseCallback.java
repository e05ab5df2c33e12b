/*
 * Handles the diamond payment that showUnlock opens. On result 2 it calls the fragment's
 * onProgress with 2 and records the pack's play count as a coin cost; other codes are ignored.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.PlayerStats;

class CoinPurchaseCallback implements OnFrameSelectedListener {
    final BaseRaceFragment fragment;
    private final PlayerStats rate;

    CoinPurchaseCallback(BaseRaceFragment baseRaceFragment, PlayerStats playerStats) {
        this.fragment = baseRaceFragment;
        this.rate = playerStats;
    }

    @Override
    public void onFrameSelected(int i) {
        if (i == 2) {
            // onProgress runs before the cost is logged.
            this.fragment.onProgress(i);
            PlayDataManager.getPlayData().recordCost(CostType.COST_COIN, this.rate.getPlayCount());
        }
    }
}
