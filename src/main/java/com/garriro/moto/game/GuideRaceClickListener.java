/*
 * On click, unless TimeGate reports a repeat, requests the button effect and opens a
 * DiamondShopDialog whose result goes to GuideRaceDialogCallback.
 */
package com.garriro.moto.game;

import android.view.View;

import com.garriro.moto.dialog.DiamondShopDialog;
import com.garriro.moto.base.TimeGate;

class GuideRaceClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideRaceClickListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onClick(View view) {
        if (!TimeGate.isRepeatClick()) {
            // gameView may be null here, so the effect is skipped, yet the dialog still receives
            // the same view.
            if (this.activity.gameView != null) {
                this.activity.gameView.getEffectStatus("race3d_button");
            }
            DiamondShopDialog diamondShopDialog = new DiamondShopDialog(this.activity, this.activity.gameView);
            diamondShopDialog.setCallback(new GuideRaceDialogCallback(this, diamondShopDialog));
            diamondShopDialog.show();
        }
    }
}
