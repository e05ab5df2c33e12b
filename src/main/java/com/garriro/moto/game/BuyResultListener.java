/*
 * When a frame is selected, refreshes the HUD's accelerator, rocket and shield counts and turns
 * the speed boost off. The success toast shows only for indices 0 and 2.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.base.ToastUtil;
import com.hzlh.blmthd.R;

class BuyResultListener implements OnFrameSelectedListener {
    final MainActivity activity;

    BuyResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrameSelected(int index) {
        activity.raceHud.updateAccelCount();
        activity.raceHud.updateRocketCount();
        activity.raceHud.updateShieldCount();
        if (index == 0 || index == 2) {
            ToastUtil.show(activity, R.string.buy_success_tip);
        }
        activity.setSpeedBoost(false);
    }
}
