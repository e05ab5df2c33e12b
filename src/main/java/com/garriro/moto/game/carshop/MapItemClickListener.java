/*
 * Handles taps on the horizontal road list. Tapping the road that is already current opens it.
 * Tapping another road makes it current, rebinds the visible items, scrolls it into view and
 * refreshes the owner's details through onStep(0).
 */
package com.garriro.moto.game.carshop;

import android.view.View;
import android.widget.AdapterView;

import com.garriro.moto.data.GameData;

class MapItemClickListener implements AdapterView.OnItemClickListener {
	final RaceMapFragment owner;

	MapItemClickListener(RaceMapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos,
			long id) {
		if (pos == GameData.getCurRoadIndex()) {
			// 选择某个赛道
			owner.onRoadSelected(GameData.getRoadArray()[pos], false, false);
		} else {
			GameData.setCurRoadIdx(pos);
			if (owner.modeView != null && owner.modeView.mapList != null)
				owner.refreshVisibleItems(owner.modeView.mapList);

			// If the road sits at or left of the first visible item, it becomes the first. If it
			// sits at or right of the last, the list is set so the road ends the window; e.g. pos
			// 9 with maxStars 4 selects 6.
			if (pos <= owner.modeView.mapList.getFirstVisiblePosition())
				owner.modeView.mapList.setSelection(pos);
			else if (pos >= owner.modeView.mapList.getLastVisiblePosition())
				owner.modeView.mapList.setSelection(pos
						- owner.modeView.maxStars + 1);

			owner.onStep(0);
		}
	}
}
