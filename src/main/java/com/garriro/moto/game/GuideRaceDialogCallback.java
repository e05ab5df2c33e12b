package com.garriro.moto.game;

import com.garriro.moto.config.RaceMode;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.DiamondShopDialog;
import com.garriro.moto.base.OnFrameSelectedListener;

/**
 * Handles the diamond shop result; only index 2 goes on, refreshing the bottom counters.
 */
class GuideRaceDialogCallback implements OnFrameSelectedListener {
    final GuideRaceClickListener owner;
    private final DiamondShopDialog dialog;

    GuideRaceDialogCallback(GuideRaceClickListener guideRaceClickListener, DiamondShopDialog diamondShopDialog) {
        this.owner = guideRaceClickListener;
        this.dialog = diamondShopDialog;
    }

    @Override
    public void onFrameSelected(int index) {
        if (index == 2) {
            if (this.owner.activity.gameView != null) {
                this.owner.activity.gameView.getEffectStatus("race3d_click_ok");
            }
            // The cash counter takes the selected product's bonus amount; a null selected product
            // or tabListener throws here.
            this.owner.activity.tabListener.onTimedModeAction(RaceMode.STAGE_MAGIC, 0L, GameData.getBonusAmount(this.dialog.getSelectedProduct().getRawRate()));
        }
    }
}
