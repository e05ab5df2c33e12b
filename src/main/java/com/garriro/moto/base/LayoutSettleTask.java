/*
 * Runnable that calls onLayoutSettled on the activity held by the listener it receives.
 */
package com.garriro.moto.base;

class LayoutSettleTask implements Runnable {
    final LayoutChangeListener owner;
    LayoutSettleTask(LayoutChangeListener listener) {
        owner = listener;
    }
    public void run() {
        owner.activity.onLayoutSettled();
    }
}
