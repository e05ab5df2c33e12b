/*
 * Progress callback that fills the current car's four stat bars in step with the fraction f,
 * scaling each target value by it. Bars missing from the view are skipped, and each bar is redrawn
 * after its update.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.ProgressListener;
import com.garriro.moto.data.GameData;

class ProgressAnimationListener implements ProgressListener {
    final SelectCarFragment owner;

    ProgressAnimationListener(SelectCarFragment selectcarfragment) {
        owner = selectcarfragment;
    }

    @Override
    public void onProgress(float f, long l) {
        if (owner.views.maxSpeedBar != null) {
            // Example: a front value of 80 at f 0.5 sets 40; the int cast truncates any fraction.
            owner.views.maxSpeedBar.setProgress((int) (GameData.getCurCar().getFrontValue() * f));
            owner.views.maxSpeedBar.invalidate();
        }
        if (owner.views.addSpeedBar != null) {
            // This bar shows 100 minus the rear value, so a rear value of 30 fills to 70 at f 1.
            owner.views.addSpeedBar.setProgress((int) ((100.0F - GameData.getCurCar().getRearValue()) * f));
            owner.views.addSpeedBar.invalidate();
        }
        if (owner.views.degreeWearBar != null) {
            owner.views.degreeWearBar.setProgress((int) (GameData.getCurCar().getRating() * f));
            owner.views.degreeWearBar.invalidate();
        }
        if (owner.views.manipulatBar != null) {
            owner.views.manipulatBar.setProgress((int) (GameData.getCurCar().getBodyValue() * f));
            owner.views.manipulatBar.invalidate();
        }
    }
}
