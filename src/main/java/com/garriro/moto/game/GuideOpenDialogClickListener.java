/*
 * On click, ignores rapid repeats through TimeGate, then requests the button effect and opens the
 * notice dialog.
 */
package com.garriro.moto.game;

import android.view.View;

import com.garriro.moto.base.TimeGate;

class GuideOpenDialogClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideOpenDialogClickListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onClick(View view) {
        if (!TimeGate.isRepeatClick()) {
            this.activity.gameView.getEffectStatus("race3d_button");
            // initNoticeDialog runs first so noticeDialog is set up before show is called on it.
            this.activity.initNoticeDialog();
            this.activity.noticeDialog.show();
        }
    }
}
