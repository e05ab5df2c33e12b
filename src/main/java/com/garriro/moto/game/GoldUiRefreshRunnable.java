package com.garriro.moto.game;

/**
 * Refreshes the HUD item count on whichever thread posts this.
 */
class GoldUiRefreshRunnable implements Runnable {

    final GoldActivity activity;

    GoldUiRefreshRunnable(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.raceHud.updatePositionText();
    }

}
