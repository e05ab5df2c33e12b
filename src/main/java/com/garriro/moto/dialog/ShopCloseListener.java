/*
 * Close-button handler for ShopDialog. It ignores clicks that TimeGate flags as repeats, calls
 * statsTracker with the button key when a tracker is present, and then dismisses the dialog.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.base.TimeGate;

class ShopCloseListener implements View.OnClickListener {
    final ShopDialog owner;

    ShopCloseListener(ShopDialog shopDialog) {
        this.owner = shopDialog;
    }

    @Override
    public void onClick(View v) {
        if (!TimeGate.isRepeatClick()) {
            if (this.owner.statsTracker != null) {
                this.owner.statsTracker.getEffectStatus("race3d_button");
            }
            this.owner.dismiss();
        }
    }
}
