/*
 * Runnable that re-lays out the loading views of the activity reached through its RefreshHost.
 */
package com.garriro.moto.game;

class DeferredRefreshRunnable implements Runnable {
    final RefreshHost holder;

    DeferredRefreshRunnable(RefreshHost holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.layoutLoadingViews();
    }
}
