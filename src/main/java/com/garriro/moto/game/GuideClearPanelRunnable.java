/*
 * Wraps GuideActivity.clearBottomPanelHidden as a Runnable so it can be handed to code that takes
 * one.
 */
package com.garriro.moto.game;

class GuideClearPanelRunnable implements Runnable {
    final GuideActivity activity;

    GuideClearPanelRunnable(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void run() {
        this.activity.clearBottomPanelHidden();
    }
}
