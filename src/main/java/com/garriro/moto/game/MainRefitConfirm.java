/*
 * On confirm, marks the car as changed, opens RefitActivity for the current car index with from
 * set to 1, and then releases MainActivity's resources.
 */
package com.garriro.moto.game;

import android.content.Intent;

import com.garriro.moto.activity.RefitActivity;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

class MainRefitConfirm implements DialogConfirmListener {
    final MainActivity activity;

    MainRefitConfirm(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConfirm(MessageDialog messageDialog) {
        // carChanged is set before launching, so it is already true when RefitActivity starts.
        GameData.carChanged = true;
        Intent intent = new Intent();
        intent.putExtra("curSelCar", GameData.getCurCarIndex());
        intent.setAction("com.dshine.race.game.RefitActivity.View");
        intent.putExtra("from", 1);
        // Both branches set RefitActivity, so useAltRefit does not change the target class.
        if (GameConfig.useAltRefit) {
            intent.setClass(this.activity.getApplicationContext(), RefitActivity.class);
        } else {
            intent.setClass(this.activity.getApplicationContext(), RefitActivity.class);
        }
        this.activity.startActivity(intent);
        this.activity.releaseResources();
    }
}
