/*
 * On click, reads the current tab's RaceMode and moves to an earlier tab: STANDARD_MODE goes to
 * SPEED_RACER; SPEED_RACER, TASK1 and STAGE_MAGIC go to SELECT_CAR; SELECT_CAR leaves the guide
 * through exitGuide.
 */
package com.garriro.moto.game;

import android.view.View;

import com.garriro.moto.config.RaceMode;

class GuideModeClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideModeClickListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onClick(View view) {
        // Each handled mode requests the button effect before acting; any other mode does nothing
        // and requests no effect.
        switch (RaceMode.fromName(this.activity.tabHost.getCurrentTabTag())) {
            case SELECT_CAR:
                this.activity.gameView.getEffectStatus("race3d_button");
                // From SELECT_CAR there is no earlier tab in this mapping, so the guide is exited
                // instead.
                this.activity.exitGuide();
                return;
            case SPEED_RACER:
                this.activity.gameView.getEffectStatus("race3d_button");
                this.activity.switchTab(RaceMode.SELECT_CAR);
                return;
            case STANDARD_MODE:
                this.activity.gameView.getEffectStatus("race3d_button");
                this.activity.switchTab(RaceMode.SPEED_RACER);
                return;
            case TASK1:
                this.activity.gameView.getEffectStatus("race3d_button");
                this.activity.switchTab(RaceMode.SELECT_CAR);
                return;
            case STAGE_MAGIC:
                this.activity.gameView.getEffectStatus("race3d_button");
                this.activity.switchTab(RaceMode.SELECT_CAR);
                return;
            default:
                return;
        }
    }
}
