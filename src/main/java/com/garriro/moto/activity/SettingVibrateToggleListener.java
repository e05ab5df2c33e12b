package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.data.GameConfig;
import com.hzlh.blmthd.R;

/**
 * Click listener attached to the vibrate toggle button.
 * Inverts the current {@link GameConfig#isVibrFeed()} flag and updates
 * the corresponding button icon immediately.
 */
class SettingVibrateToggleListener implements View.OnClickListener {

    /** Parent activity instance. */
    final SettingActivity activity;

    SettingVibrateToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the click by inverting the vibrate flag in
     * {@link GameConfig} and updating the button icon.
     *
     * @param view  the view that was clicked
     */
    @Override
    public void onClick(View view) {
        activity.gameView.playSound("race3d_button");
        GameConfig cfg = GameConfig.getInstance(activity);
        // The icon follows the value read back: true shows setting_zhendong, false shows
        // setting_zhendong1. Unlike the sound toggles, nothing else is applied.
        cfg.setVibrFeed(!cfg.isVibrFeed());
        if (cfg.isVibrFeed()) {
            activity.shockView.setImageResource(R.drawable.setting_zhendong);
        } else {
            activity.shockView.setImageResource(R.drawable.setting_zhendong1);
        }
    }
}
