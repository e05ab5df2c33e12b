/*
 * Handles the right arrow: it records a "race3d_button" event, then moves the current road forward
 * by one unless it is already the last. It keeps the new road inside the visible list window and
 * redraws the owner with onStep(0).
 */
package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.data.GameData;

class NextMapClickListener implements View.OnClickListener {
	final RaceMapFragment owner;

	NextMapClickListener(RaceMapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// 向右箭头
		owner.trackEvent("race3d_button");

		// On the last index nothing changes, so the click only records the event.
		if (GameData.getCurRoadIndex() < GameData.getRoadArray().length - 1) {
			GameData.setCurRoadIdx(GameData.getCurRoadIndex() + 1);
			// Past the right edge, the selection becomes index minus maxStars plus 1; e.g. index 5
			// with maxStars 3 selects 3.
			if (GameData.getCurRoadIndex() >= owner.modeView.mapList
					.getLastVisiblePosition())
				owner.modeView.mapList.setSelection(GameData.getCurRoadIndex()
						- owner.modeView.maxStars + 1);
			else if (GameData.getCurRoadIndex() <= owner.modeView.mapList
					.getFirstVisiblePosition())
				owner.modeView.mapList.setSelection(GameData.getCurRoadIndex());

			owner.onStep(0);
		}
	}
}
