/*
 * Builds the end-of-race dialog that matches resultData's mode, stores it in loadingDialog, closes
 * the test-drive offer and shows the dialog. Normal uses EndGameDialog4, Tournament uses
 * EndGameDialog and also keeps it in uploadData, and Gold uses EndGameDialog3 with flakes shown;
 * each routes its buttons to onButtonClickListener. Nothing happens when resultData is null.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.EndGameDialog;
import com.garriro.moto.dialog.EndGameDialog3;
import com.garriro.moto.dialog.EndGameDialog4;

class MainCarDialogRunnable implements Runnable {
    final MainActivity activity;

    MainCarDialogRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        if (this.activity.resultData != null) {
            switch (this.activity.resultData.getMode()) {
                case Normal: {
                    EndGameDialog4 endGameDialog4 = new EndGameDialog4(this.activity);
                    endGameDialog4.setEndData(this.activity.resultData);
                    endGameDialog4.setOnBackClickListener(this.activity.onButtonClickListener);
                    this.activity.loadingDialog = endGameDialog4;
                    break;
                }
                case Tournament:
                    this.activity.uploadData = new EndGameDialog(this.activity);
                    this.activity.uploadData.setGameResult(this.activity.resultData);
                    this.activity.uploadData.setClickListener(this.activity.onButtonClickListener);
                    this.activity.loadingDialog = this.activity.uploadData;
                    break;
                case Gold: {
                    EndGameDialog3 endGameDialog3 = new EndGameDialog3(this.activity);
                    endGameDialog3.setSession(this.activity.resultData);
                    endGameDialog3.setFlakesVisible(true);
                    endGameDialog3.setClickListener(this.activity.onButtonClickListener);
                    this.activity.loadingDialog = endGameDialog3;
                    break;
                }
                // Any other mode leaves loadingDialog as it was, so show below opens whatever
                // dialog it already held.
                default:
                    break;
            }
            // The offer is closed before show, so the home bike is back when the dialog opens.
            this.activity.testDriveState.completeOffer();
            // cancelOffer follows completeOffer, and both run for every mode before show.
            this.activity.testDriveState.cancelOffer();
            this.activity.loadingDialog.show();
        }
    }
}
