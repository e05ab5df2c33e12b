/*
 * Click handler that dismisses the activity's pause dialog first and then calls exitGame.
 */
package com.garriro.moto.game;

import android.view.View;

class GoldHideMenuListener implements View.OnClickListener {

    final GoldActivity activity;

    GoldHideMenuListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pauseDialog.dismiss();

        this.activity.exitGame();
    }

}
