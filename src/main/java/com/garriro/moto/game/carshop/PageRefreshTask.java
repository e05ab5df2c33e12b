/*
 * Runnable that calls the fragment's completeRoadUnlock when it runs.
 */
package com.garriro.moto.game.carshop;

class PageRefreshTask implements Runnable {
    final SelectCarFragment owner;

    PageRefreshTask(SelectCarFragment selectcarfragment) {
        owner = selectcarfragment;
    }

    @Override
    public void run() {
        owner.completeRoadUnlock();
    }
}
