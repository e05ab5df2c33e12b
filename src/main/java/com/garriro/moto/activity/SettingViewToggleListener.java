package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.data.GameConfig;
import com.hzlh.blmthd.R;

/**
 * Click listener attached to the view-mode toggle button.
 * Swaps the game view between 0 and 1 and updates the corresponding
 * button icon.
 */
class SettingViewToggleListener implements View.OnClickListener {

    /** Parent activity instance. */
    final SettingActivity activity;

    SettingViewToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the click by flipping the game view value in
     * {@link GameConfig} between 0 and 1 and updating the button icon.
     *
     * @param view  the view that was clicked
     */
    @Override
    public void onClick(View view) {
        activity.gameView.playSound("race3d_button");
        GameConfig cfg = GameConfig.getInstance(activity);
        // Only 1 becomes 0; any other stored value becomes 1.
        if (cfg.getGameView() == 1) {
            cfg.setGameView(0);
        } else {
            cfg.setGameView(1);
        }
        // Here 0 gets the unsuffixed icon, which is the opposite pairing to the draw-quality
        // toggle.
        if (cfg.getGameView() == 0) {
            activity.viewModeView.setImageResource(R.drawable.setting_shijiao);
        } else {
            activity.viewModeView.setImageResource(R.drawable.setting_shijiao1);
        }
    }
}
