package com.garriro.moto.game;

/**
 * Offers the last extra time (showMoreTimeDialog with false) on whichever thread posts this.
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
