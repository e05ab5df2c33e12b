/*
 * Close button handler for GiftDetailDialog. It reports "race3d_button" to the owner's tracker
 * before dismissing the dialog.
 */
package com.garriro.moto.dialog;

import android.view.View;

/**
 * 关闭按钮回调
 * 
 */
class RaceCloseListener implements View.OnClickListener {

    final GiftDetailDialog owner;


    RaceCloseListener(GiftDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.tracker.getEffectStatus("race3d_button");
        owner.dismiss();
    }
}
