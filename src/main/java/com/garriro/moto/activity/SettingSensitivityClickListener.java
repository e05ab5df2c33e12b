package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.track.DifficultyConfig;
import com.garriro.moto.data.GameConfig;
import com.hzlh.blmthd.R;

/**
 * Click listener attached to the sensitivity button in the settings screen.
 * Cycles through three sensitivity levels (low, medium, high) by
 * updating both the global {@code DifficultyConfig} mode and the
 * {@code GameConfig} value, then updates the button drawable to reflect
 * the newly selected level.
 */
class SettingSensitivityClickListener implements View.OnClickListener {

    /** Parent activity instance. */
    final SettingActivity activity;

    SettingSensitivityClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the click by cycling the sensitivity level through
     * LOW (0) -> MEDIUM (1) -> HIGH (2) -> LOW (0). Stores the new
     * level in {@link GameConfig} and refreshes the button background.
     *
     * @param view  the view that was clicked
     */
    @Override
    public void onClick(View view) {
        activity.gameView.playSound("race3d_button");
        GameConfig cfg = GameConfig.getInstance(activity);
        // The mode and the stored level always change together: 0 to 1 sets 0x52, 1 to 2 sets
        // 0x53, and 2 to 0 sets 0x51. A stored value outside 0 to 2 matches no case, so nothing
        // changes.
        switch (cfg.getGameSensitivity()) {
            case 0:
                DifficultyConfig.mode = 0x52;
                cfg.setGameSensitivity(1);
                activity.sensitivityView.setBackgroundResource(R.drawable.img_sensitivity_middle);
                break;
            case 1:
                DifficultyConfig.mode = 0x53;
                cfg.setGameSensitivity(2);
                activity.sensitivityView.setBackgroundResource(R.drawable.img_sensitivity_high);
                break;
            case 2:
                DifficultyConfig.mode = 0x51;
                cfg.setGameSensitivity(0);
                activity.sensitivityView.setBackgroundResource(R.drawable.img_sensitivity_low);
                break;
        }
    }
}
