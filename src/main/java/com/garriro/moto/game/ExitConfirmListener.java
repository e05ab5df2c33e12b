package com.garriro.moto.game;

import com.garriro.moto.dialog.AlertDialog2;
import com.garriro.moto.dialog.DialogConfirmListener;

class ExitConfirmListener implements DialogConfirmListener {
    final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(AlertDialog2 dialog) {
        dialog.dismiss();
        activity.isPaused = true;
        activity.releaseResources();
    }
}
