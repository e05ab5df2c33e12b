package com.garriro.moto.game;

/**
 * Runs refreshResult with false on whichever thread posts this.
 */
class GoldRefreshRunnable implements Runnable {

    final GoldActivity activity;

    GoldRefreshRunnable(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showMoreTimeDialog(false);
    }

}
