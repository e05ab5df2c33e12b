package com.garriro.moto.game;

/**
 * Starts the test-drive state with the activity.
 */
class MainSignRunnable implements Runnable {
    final MainActivity activity;

    MainSignRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.testDriveState.start(this.activity);
    }
}
