/*
 * Moves the current car one step forward in the catalog, refreshes the list items, scrolls the
 * list so the new car stays visible, then schedules a page refresh.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.config.MotoModel;
import com.garriro.moto.data.GameData;

class NextCarClickListener implements android.view.View.OnClickListener {
    final SelectCarFragment owner;

    NextCarClickListener(SelectCarFragment selectcarfragment) {
        owner = selectcarfragment;
    }

    @Override
    public void onClick(View view) {
        owner.trackEvent("race3d_button");
        // At the last catalog index the click is ignored; the length is read from buildCatalog()
        // on each click.
        if (GameData.getCurCarIndex() < MotoModel.buildCatalog().length - 1) {
            GameData.setCurCarIdx(GameData.getCurCarIndex() + 1);
            owner.views.refreshCarItems(owner.views.carsList);
            if (GameData.getCurCarIndex() >= owner.views.carsList.getLastVisiblePosition()) {
                // Example: with slotCount 4 and a new index 6 at or past the last visible
                // position, the list starts at 3, so positions 3 to 6 show.
                owner.views.carsList
                        .setSelection((GameData.getCurCarIndex() - owner.views.slotCount) + 1);
            } else if (GameData.getCurCarIndex() <= owner.views.carsList.getFirstVisiblePosition()) {
                owner.views.carsList.setSelection(GameData.getCurCarIndex());
            }
            owner.scheduleRefresh();
        }
    }
}
