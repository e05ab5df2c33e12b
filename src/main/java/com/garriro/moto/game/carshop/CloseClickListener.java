/*
 * Close button handler: if the fragment still has a guide activity, it calls purchaseRoad(false);
 * otherwise the click does nothing.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SelectCarFragment owner;

    CloseClickListener(SelectCarFragment selectcarfragment) {
        owner = selectcarfragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.getGuideActivity() != null) {
            owner.purchaseRoad(false);
        }
    }
}
