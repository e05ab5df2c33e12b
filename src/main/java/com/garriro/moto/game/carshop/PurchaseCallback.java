/*
 * When the payment started by BuyClickListener reports 2, records a discount-car cost equal to the
 * pack's play count. The listener is not notified.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.PlayerStats;

class PurchaseCallback implements OnFrameSelectedListener {

    private final PlayerStats rate;
    final BuyClickListener clickListener;

    PurchaseCallback(BuyClickListener buyClickListener, PlayerStats playerStats) {
        this.clickListener = buyClickListener;
        this.rate = playerStats;
    }

    @Override
    public void onFrameSelected(int i) {
        if (i == 2) {
            PlayDataManager.getPlayData().recordCost(CostType.COST_DISCOUNT_CAR, this.rate.getPlayCount());
        }
    }
}
