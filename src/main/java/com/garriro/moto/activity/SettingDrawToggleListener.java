package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.data.GameConfig;
import com.hzlh.blmthd.R;

/**
 * Click listener attached to the draw-quality toggle button.
 *
 * <p>Flips the screen quality between 0 and 1 and updates the
 * button icon to reflect the new state.</p>
 */
class SettingDrawToggleListener implements View.OnClickListener {

    /** Parent activity instance. */
    final SettingActivity activity;

    SettingDrawToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the click by flipping the screen-quality value in
     * {@link GameConfig} and updating the button icon.
     *
     * @param view  the view that was clicked
     */
    @Override
    public void onClick(View view) {
        activity.gameView.playSound("race3d_button");
        GameConfig cfg = GameConfig.getInstance(activity);
        // Only 0 becomes 1; any other stored value becomes 0.
        if (cfg.getScreenQuality() == 0) {
            cfg.setScreenQuality(1);
        } else {
            cfg.setScreenQuality(0);
        }
        // The icon follows the value read back after the write: 1 shows setting_huazhi, anything
        // else setting_huazhi1.
        if (cfg.getScreenQuality() == 1) {
            activity.qualityView.setImageResource(R.drawable.setting_huazhi);
        } else {
            activity.qualityView.setImageResource(R.drawable.setting_huazhi1);
        }
    }
}
