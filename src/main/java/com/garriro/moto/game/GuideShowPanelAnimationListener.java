/*
 * Shows the guide's bottom panel through GuideActivity.showBottomPanel when the animation it
 * listens to ends; start and repeat events do nothing.
 */
package com.garriro.moto.game;

import android.view.animation.Animation;

class GuideShowPanelAnimationListener implements Animation.AnimationListener {
    final GuideActivity activity;

    GuideShowPanelAnimationListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.showBottomPanel();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
