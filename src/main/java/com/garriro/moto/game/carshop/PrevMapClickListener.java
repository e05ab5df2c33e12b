/*
 * Handles the left arrow: it records "race3d_button", steps the current road back by one when it
 * is above index 0, scrolls the list so the road stays visible, and calls onStep(0) to redraw.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.data.GameData;

class PrevMapClickListener implements View.OnClickListener {
	final RaceMapFragment owner;

	PrevMapClickListener(RaceMapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// 向左箭头
		owner.trackEvent("race3d_button");

		// On road 0 only the event is recorded.
		if (GameData.getCurRoadIndex() > 0) {
			GameData.setCurRoadIdx(GameData.getCurRoadIndex() - 1);
			// The left edge is checked first, so a road that has scrolled off that side becomes
			// the first visible item.
			if (GameData.getCurRoadIndex() <= owner.modeView.mapList
					.getFirstVisiblePosition())
				owner.modeView.mapList.setSelection(GameData.getCurRoadIndex());
			else if (GameData.getCurRoadIndex() >= owner.modeView.mapList
					.getLastVisiblePosition())
				owner.modeView.mapList.setSelection(GameData
						.getCurRoadIndex() - owner.modeView.maxStars + 1);

			owner.onStep(0);
		}
	}
}
