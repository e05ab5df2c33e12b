/*
 * Wraps GuideActivity.showEventDialog as a Runnable so the event dialog can be opened from code
 * that takes one.
 */
package com.garriro.moto.game;

class GuideEventDialogRunnable implements Runnable {
    final GuideActivity activity;

    GuideEventDialogRunnable(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void run() {
        this.activity.showEventDialog();
    }
}
