/*
 * Moves the current car one step back, refreshes the list items, scrolls so the new car is
 * visible, and schedules a page refresh; at index 0 the click does nothing.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.data.GameData;

class PreviousCarClickListener implements View.OnClickListener {
    final SelectCarFragment owner;

    PreviousCarClickListener(SelectCarFragment selectcarfragment) {
        owner = selectcarfragment;
    }

    @Override
    public void onClick(View view) {
        owner.trackEvent("race3d_button");
        if (GameData.getCurCarIndex() > 0) {
            GameData.setCurCarIdx(GameData.getCurCarIndex() - 1);
            owner.views.refreshCarItems(owner.views.carsList);
            // Example: a new index 2 with first visible position 3 scrolls the list to start at 2.
            if (GameData.getCurCarIndex() <= owner.views.carsList.getFirstVisiblePosition()) {
                owner.views.carsList.setSelection(GameData.getCurCarIndex());
            } else if (GameData.getCurCarIndex() >= owner.views.carsList.getLastVisiblePosition()) {
                // The fallback uses the same window formula as the next button: index minus
                // slotCount plus one.
                owner.views.carsList.setSelection((GameData.getCurCarIndex() - owner.views.slotCount) + 1);
            }
            owner.scheduleRefresh();
        }
    }
}
