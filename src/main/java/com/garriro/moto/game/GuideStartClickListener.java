/*
 * On click, unless TimeGate reports a repeated click, requests the button effect and opens the
 * guide's reward dialog through showRewardDialog.
 */
package com.garriro.moto.game;

import android.view.View;

import com.garriro.moto.base.TimeGate;

class GuideStartClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideStartClickListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onClick(View view) {
        if (!TimeGate.isRepeatClick()) {
            this.activity.gameView.getEffectStatus("race3d_button");
            this.activity.showRewardDialog();
        }
    }
}
