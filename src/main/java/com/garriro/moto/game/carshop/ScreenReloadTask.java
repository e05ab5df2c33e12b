/*
 * Runnable that refreshes the select-car page by calling onStep(0) when it runs.
 */
package com.garriro.moto.game.carshop;

class ScreenReloadTask implements Runnable {
    final SelectCarFragment owner;

    ScreenReloadTask(SelectCarFragment selectcarfragment) {
        owner = selectcarfragment;
    }

    @Override
    public void run() {
        owner.onStep(0);
    }
}
