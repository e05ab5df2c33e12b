package com.garriro.moto.game;

import com.garriro.moto.dialog.EndGameDialog;
import com.garriro.moto.dialog.EndGameDialog3;
import com.garriro.moto.dialog.EndGameDialog4;

/**
 * Shows the end-of-race dialog matching the race type and stops the test-drive state.
 */
class MainCarDialogRunnable implements Runnable {
    final MainActivity activity;

    MainCarDialogRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        if (this.activity.resultData != null) {
            switch (this.activity.resultData.getRaceType()) {
                case Normal: {
                    EndGameDialog4 endGameDialog4 = new EndGameDialog4(this.activity);
                    endGameDialog4.setSession(this.activity.resultData);
                    endGameDialog4.setOnBackClickListener(this.activity.onButtonClickListener);
                    this.activity.loadingDialog = endGameDialog4;
                    break;
                }
                case Tournament:
                    this.activity.uploadData = new EndGameDialog(this.activity);
                    this.activity.uploadData.setSession(this.activity.resultData);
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
                // Any other race type leaves loadingDialog as it was, so the show call below
                // reuses the previous dialog or throws if there is none.
                default:
                    break;
            }
            // Stop comes before show so the dialog opens after test driving has ended.
            this.activity.testDriveState.stop();
            this.activity.loadingDialog.show();
        }
    }
}
