/*
 * On confirm, flags the car as changed and starts RefitActivity with the current car index and
 * from 1, then calls releaseResources on MainActivity.
 */
package com.garriro.moto.game;

import android.content.Intent;

import com.garriro.moto.activity.RefitActivity;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

class MainRefitConfirmB implements DialogConfirmListener {
    final MainActivity activity;

    MainRefitConfirmB(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConfirm(MessageDialog messageDialog) {
        // The flag is written before the intent is sent, so the started activity already sees it
        // set.
        GameData.carChanged = true;
        Intent intent = new Intent();
        intent.putExtra("curSelCar", GameData.getCurCarIndex());
        intent.putExtra("from", 1);
        intent.setAction("com.dshine.race.game.RefitActivity.View");
        // Either value of useAltRefit leads to RefitActivity as the launched class.
        if (GameConfig.useAltRefit) {
            intent.setClass(this.activity.getApplicationContext(), RefitActivity.class);
        } else {
            intent.setClass(this.activity.getApplicationContext(), RefitActivity.class);
        }
        this.activity.startActivity(intent);
        this.activity.releaseResources();
    }
}
