/*
 * Receives the ShopDialog's result and, for the two accepted indexes, requests the click-ok effect
 * and forwards under STAGE_MAGIC with zero as the extra value.
 */
package com.garriro.moto.game;

import com.garriro.moto.config.RaceMode;
import com.garriro.moto.dialog.ShopDialog;
import com.garriro.moto.base.OnFrameSelectedListener;

/**
 * Handles the shop result; indexes 2 and 5 refresh the bottom counters with the chosen item's
 * count.
 */
class GuideDialogResultCallback implements OnFrameSelectedListener {
    final GuideDialogClickListener owner;
    private final ShopDialog dialog;

    GuideDialogResultCallback(GuideDialogClickListener guideDialogClickListener, ShopDialog shopDialog) {
        this.owner = guideDialogClickListener;
        this.dialog = shopDialog;
    }

    @Override
    public void onFrameSelected(int index) {
        if (index == 2 || index == 5) {
            this.owner.activity.gameView.getEffectStatus("race3d_click_ok");
            // The play count is passed as the target id; a null selected item or tabListener
            // throws here.
            this.owner.activity.tabListener.onTimedModeAction(RaceMode.STAGE_MAGIC, this.dialog.getSelectedItem().getPlayCount(), 0L);
        }
    }
}
