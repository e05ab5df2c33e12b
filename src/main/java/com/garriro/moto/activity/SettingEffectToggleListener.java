package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.data.GameConfig;
import com.hzlh.blmthd.R;

/**
 * Click listener attached to the sound-effect toggle button.
 * Inverts the current {@link GameConfig#isGameMusic()} flag, updates
 * the button icon accordingly, and applies the sound state.
 */
class SettingEffectToggleListener implements View.OnClickListener {

    /** Parent activity instance. */
    final SettingActivity activity;

    SettingEffectToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the click by inverting the SFX flag in
     * {@link GameConfig}, swapping the sound button icon, and then
     * applying the sound state.
     *
     * @param view  the view that was clicked
     */
    @Override
    public void onClick(View view) {
        activity.gameView.playSound("race3d_button");
        GameConfig cfg = GameConfig.getInstance(activity);
        // This listener flips the gameMusic flag. The icon is chosen from the value read back:
        // true shows setting_yinxiao.
        cfg.setGameMusic(!cfg.isGameMusic());
        if (cfg.isGameMusic()) {
            activity.soundView.setImageResource(R.drawable.setting_yinxiao);
        } else {
            activity.soundView.setImageResource(R.drawable.setting_yinxiao1);
        }
        // Runs after the flag is written, so applySoundState sees the new value.
        activity.gameView.applySoundState();
    }
}
