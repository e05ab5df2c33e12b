/*
 * On confirm, marks the car as changed and opens RefitActivity with the current car index and a
 * "from" value of 1. It then releases the current activity's resources.
 */
package com.garriro.moto.game;

import android.content.Intent;

import com.garriro.moto.activity.RefitActivity;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogConfirmListener;

class RefitLaunchListener implements DialogConfirmListener {
    final MainActivity activity;

    RefitLaunchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MessageDialog dialog) {
        GameData.carChanged = true;
        Intent intent = new Intent();
        intent.putExtra("curSelCar", GameData.getCurCarIndex());
        intent.putExtra("from", 1);
        // An explicit class is set below, so this action string does not decide which activity
        // opens.
        intent.setAction("com.dshine.race.game.RefitActivity.View");
        if (GameConfig.useAlternateRefit) {
            intent.setClass(activity.getApplicationContext(), RefitActivity.class);
        } else {
            intent.setClass(activity.getApplicationContext(), RefitActivity.class);
        }
        activity.startActivity(intent);
        // Resources are released only after startActivity, so the refit screen is already
        // requested before this activity tears down.
        activity.releaseResources();
    }
}
