/*
 * Hides the guide's bottom panel by calling GuideActivity.clearBottomPanelHidden when the
 * animation it listens to ends; start and repeat events do nothing.
 */
package com.garriro.moto.game;

import android.view.animation.Animation;

class GuideClearPanelAnimationListener implements Animation.AnimationListener {
    final GuideActivity activity;

    GuideClearPanelAnimationListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.clearBottomPanelHidden();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
