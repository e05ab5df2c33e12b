/*
 * Runnable that calls checkLevelUnlock on the held MainActivity each time it runs.
 */
package com.garriro.moto.game;

class ActivityRefreshRunnable implements Runnable {
    final MainActivity activity;

    ActivityRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkLevelUnlock();
    }
}
