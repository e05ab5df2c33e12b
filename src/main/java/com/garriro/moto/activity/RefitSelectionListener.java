package com.garriro.moto.activity;

import com.garriro.moto.config.DefaultPrices;
import com.garriro.moto.data.GameData;
import com.garriro.moto.base.OnFrameSelectedListener;

/**
 * Frame-selected listener for the refit purchase. On result {@code 2}
 * the refit is finished; on result {@code 5} level points are spent
 * first and then the refit is finished.
 */
class RefitSelectionListener implements OnFrameSelectedListener {

    final RefitActivity activity;

    RefitSelectionListener(RefitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrameSelected(int cardIndex) {
        // Result 2 applies the refit without spending. Result 5 first spends the same level-point
        // amount as the confirm dialog's affordable path. Other results are ignored.
        if (cardIndex == 2) {
            activity.onUpgradeConfirm();
        } else if (cardIndex == 5) {
            GameData.spendLevelPoints(
                    (long) GameData.getBonusAmount(
                            DefaultPrices.currentCarPrice().getRawRate()), true);
            activity.onUpgradeConfirm();
        }
    }
}
