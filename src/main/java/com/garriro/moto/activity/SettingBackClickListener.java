package com.garriro.moto.activity;

import android.view.View;

import com.hzlh.blmthd.R;

/**
 * Click listener attached to the back button in the settings screen.
 * Plays the button sound and closes the activity with a directional
 * slide transition.
 */
class SettingBackClickListener implements View.OnClickListener {

    /** Parent activity instance. */
    final SettingActivity activity;

    SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the click by finishing the settings activity with a
     * slide-in / slide-out transition.
     *
     * @param view  the view that was clicked
     */
    @Override
    public void onClick(View view) {
        activity.gameView.playSound("race3d_button");
        // The transition is set after finish so it applies to this screen closing. It slides in
        // the direction opposite to the opening slide in AboutWebLinkListener.
        activity.finish();
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }
}
