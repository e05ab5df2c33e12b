/*
 * Tapping the map preview opens the current road through onRoadSelected with false then true,
 * whereas a tap in the list passes false twice.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.data.GameData;

class RaceSelectClickListener implements View.OnClickListener {
	final RaceMapFragment owner;

	RaceSelectClickListener(RaceMapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {

		// 选择某个赛道
		owner.onRoadSelected(GameData.getCurRoad(), false, true);

	}
}
