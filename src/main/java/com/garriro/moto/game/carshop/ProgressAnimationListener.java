package com.garriro.moto.game.carshop;

import com.garriro.moto.base.ProgressListener;
import com.garriro.moto.data.GameData;

/**
 * Fills the four car stat bars in proportion to the animation fraction f. For example, a front
 * value of 80 at f = 0.5 sets the bar to 40.
 */
class ProgressAnimationListener implements ProgressListener {
    final SelectCarFragment owner;

    ProgressAnimationListener(SelectCarFragment selectcarfragment) {
        owner = selectcarfragment;
    }

    @Override
    public void onProgress(float f, long l) {
        if (owner.views.progressBar1 != null) {
            owner.views.progressBar1.setProgress((int) (GameData.getCurCar().getFrontValue() * f));
            owner.views.progressBar1.invalidate();
        }
        if (owner.views.progressBar2 != null) {
            // The second bar shows 100 minus the rear value, so a rear value of 30 fills it toward
            // 70.
            owner.views.progressBar2.setProgress((int) ((100.0F - GameData.getCurCar().getRearValue()) * f));
            owner.views.progressBar2.invalidate();
        }
        if (owner.views.progressBar3 != null) {
            owner.views.progressBar3.setProgress((int) (GameData.getCurCar().getRating() * f));
            owner.views.progressBar3.invalidate();
        }
        if (owner.views.progressBar4 != null) {
            owner.views.progressBar4.setProgress((int) (GameData.getCurCar().getBodyValue() * f));
            owner.views.progressBar4.invalidate();
        }
    }
}
