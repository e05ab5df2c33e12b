/*
 * Click handler that dismisses the activity's pause dialog and then switches the speed boost off.
 */
package com.garriro.moto.game;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pauseDialog.dismiss();
        activity.setSpeedBoost(false);
    }
}
