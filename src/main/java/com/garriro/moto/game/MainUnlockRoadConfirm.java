/*
 * On confirm, switches the current car to the one nextUnlockedCar returns for the present car
 * index, marks the car changed, sets the static isBackgroundPaused flag and releases
 * MainActivity's resources.
 */
package com.garriro.moto.game;

import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

class MainUnlockRoadConfirm implements DialogConfirmListener {
    final MainActivity activity;

    MainUnlockRoadConfirm(MainActivity mainActivity) {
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
