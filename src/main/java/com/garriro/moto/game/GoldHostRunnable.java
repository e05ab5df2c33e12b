/*
 * Runnable that calls bindLoadingViews on the activity held by its GoldLoadingHost, on whichever
 * thread runs it.
 */
package com.garriro.moto.game;

class GoldHostRunnable implements Runnable {

    final GoldLoadingHost host;

    GoldHostRunnable(GoldLoadingHost aHost) {
        this.host = aHost;
    }

    @Override
    public void run() {
        this.host.activity.bindLoadingViews();
    }

}
