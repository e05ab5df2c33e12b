/*
 * Cancel handler for the unlock dialog: it tracks the click and dismisses the dialog currently
 * stored in the fragment's unlockDialog field.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CarSelectFragment owner;

    DismissClickListener(CarSelectFragment carselectfragment) {
        owner = carselectfragment;
    }

    @Override
    public void onClick(View view) {
        owner.trackEvent("race3d_button");
        owner.unlockDialog.dismiss();
    }
}
