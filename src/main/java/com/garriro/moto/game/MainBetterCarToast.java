/*
 * When run, shows the curcar_better_car string as a toast through ToastUtil.showAt, passing 0 and
 * 480 unchanged.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.ToastUtil;
import com.hzlh.blmthd.R;

class MainBetterCarToast implements Runnable {
    final MainActivity activity;

    MainBetterCarToast(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        ToastUtil.showAt(this.activity, R.string.curcar_better_car, 0, 480);
    }
}
