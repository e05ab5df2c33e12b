/*
 * Handles a tap on one of the item buttons. Each tap that passes the repeat filter tracks an event
 * and builds a PropBuyDialog for its key and count. The dialog is shown when the player info is
 * visible; otherwise purchase() runs without showing it.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.base.TimeGate;
import com.garriro.moto.config.KeyKind;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.PropBuyDialog;
import com.hzlh.blmthd.R;

class ItemUseClickListener implements View.OnClickListener {
    private int count;
    private KeyKind key;
    final ChestFragment activity;

    public ItemUseClickListener(ChestFragment activity, KeyKind key, int count) {
        (this).activity = activity;
        this.count = count;
        this.key = key;
    }

    public void onClick(View v) {
        if (!TimeGate.isRepeatClick()) {
            activity.trackEvent("race3d_button");
            PropBuyDialog dialog = new PropBuyDialog(activity.getActivity(), key, R.string.confirm, R.string.cancel, count, true);
            dialog.setCallback(new OnFrameSelectedListener() {
                @Override
                public void onFrameSelected(int choice) {
                    // Both 2 and 0 count as success here, whereas the shop dialog accepts only 2;
                    // success redraws the counters through onStep(-1).
                    if (choice == 2 || choice == 0) {
                        activity.trackEvent("race3d_click_ok");
                        activity.onStep(-1);
                    }
                }
            });
            if (GameData.getPlayerInfo().isVisible()) {
                dialog.show();
            } else {
                dialog.purchase();
            }
        }
    }
}
