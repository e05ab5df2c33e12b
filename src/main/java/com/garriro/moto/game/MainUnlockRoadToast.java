/*
 * When run, shows the auto_unlock_next_road string as a toast through ToastUtil.showAt, passing 0
 * and 480 unchanged.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.ToastUtil;
import com.hzlh.blmthd.R;

class MainUnlockRoadToast implements Runnable {
    final MainActivity activity;

    MainUnlockRoadToast(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        ToastUtil.showAt(this.activity, R.string.auto_unlock_next_road, 0, 480);
    }
}
