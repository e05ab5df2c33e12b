package com.garriro.moto.activity;

import android.util.Log;
import android.view.View;

import com.garriro.moto.data.GameConfig;
import com.hzlh.blmthd.R;

/**
 * Click listener attached to the background-music toggle button.
 * Inverts the current {@link GameConfig#isBackMusic()} flag, updates
 * the button icon accordingly, and applies the sound state. Also starts
 * the background music when its state is {@code 0} and music is now enabled.
 */
class SettingMusicToggleListener implements View.OnClickListener {

    /** Parent activity instance. */
    final SettingActivity activity;

    SettingMusicToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the click by inverting the background-music flag in
     * {@link GameConfig}, updating the button icon, applying the sound state,
     * and starting the music if it is in state {@code 0} and music is on.
     *
     * @param v  the view that was clicked
     */
    @Override
    public void onClick(View v) {
        Log.i("lihua-addGameMusicClick",
                "state1 = " + activity.gameView.getBgMusic().getState());
        activity.gameView.playSound("race3d_button");
        GameConfig cfg = GameConfig.getInstance(activity);
        cfg.setBackMusic(!cfg.isBackMusic());
        if (cfg.isBackMusic()) {
            activity.bgMusicView.setImageResource(R.drawable.setting_yinyue);
        } else {
            activity.bgMusicView.setImageResource(R.drawable.setting_yinyue1);
        }
        activity.gameView.applySoundState();
        // Checked after applySoundState, so play is called only if the music is still in state 0
        // once the new setting applies and music is now on.
        if (activity.gameView.getBgMusic().getState() == 0 && cfg.isBackMusic()) {
            activity.gameView.getBgMusic().play();
        }
    }
}
