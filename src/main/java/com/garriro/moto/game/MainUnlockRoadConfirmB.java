/*
 * On confirm, moves the selection to the car nextUnlockedCar gives for the current index, sets
 * carChanged and the static isBackgroundPaused flag, then calls releaseResources.
 */
package com.garriro.moto.game;

import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

class MainUnlockRoadConfirmB implements DialogConfirmListener {
    final MainActivity activity;

    MainUnlockRoadConfirmB(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConfirm(MessageDialog messageDialog) {
        int nextUnlockedCar = GameData.nextUnlockedCar(GameData.getCurCarIndex());
        GameData.carChanged = true;
        GameData.setCurCarIdx(nextUnlockedCar);
        MainActivity.isBackgroundPaused = true;
        this.activity.releaseResources();
    }
}
