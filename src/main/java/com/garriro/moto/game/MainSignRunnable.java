package com.garriro.moto.game;

/**
 * Offers the test-driven car for sale once the race is over.
 */
class MainSignRunnable implements Runnable {
    final MainActivity activity;

    MainSignRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.testDriveState.showPurchaseDialog(this.activity);
    }
}
