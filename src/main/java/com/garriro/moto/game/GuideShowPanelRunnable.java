/*
 * Wraps GuideActivity.showBottomPanel as a Runnable for code that takes one.
 */
package com.garriro.moto.game;

class GuideShowPanelRunnable implements Runnable {
    final GuideActivity activity;

    GuideShowPanelRunnable(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void run() {
        this.activity.showBottomPanel();
    }
}
