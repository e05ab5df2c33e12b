/*
 * Always refreshes the race HUD's position text first, shows the buy-success toast only for
 * selections 0 and 2, then calls setSpeedBoost(false) on the activity.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.base.ToastUtil;
import com.hzlh.blmthd.R;

class GoldBuyResultListener implements OnFrameSelectedListener {

    final GoldActivity activity;

    GoldBuyResultListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrameSelected(int aIndex) {
        this.activity.raceHud.updatePositionText();

        if (aIndex == 0
                || aIndex == 2) {
            ToastUtil.showToast(this.activity, R.string.buy_success_tip);
        }

        this.activity.setSpeedBoost(false);
    }

}
