/*
 * Refreshes the race map's countdown label on each tick while it is visible, and launches the game
 * screen once if a start is pending. It then reposts itself on the owner's handler every
 * GameConfig.tickMillis, so it keeps running until RaceMapFragment.onPause removes it.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.data.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.base.StringUtils;

import java.util.Date;

class CountdownTicker implements Runnable {
	final RaceMapFragment owner;

	CountdownTicker(RaceMapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.modeView.lastTime.getVisibility() == View.VISIBLE) {
			long nowTime = new Date().getTime();
			// Remaining time is serverSyncInterval minus the time elapsed since goldTimeLast; e.g.
			// an interval of 60000 with 15000 ms elapsed formats 45000 ms.
			String leftTime = StringUtils.formatDuration(GameConfig.serverSyncInterval - (nowTime - GameData.goldTimeLast));
			owner.modeView.lastTime.setText(leftTime);

			if (GameData.startPending) {
				// Clearing the flag before starting the screen makes the launch happen on one tick
				// only.
				GameData.startPending = false;
				GameData.startGameScreen(owner.modeView.getContext());
			}
		}

		// Road index 1 is the countdown road; once it is unlocked the label is shown here, so
		// later ticks start updating it.
		if (GameData.getCurRoadIndex() == 1) {
			if (GameData.getCurRoad().isUnlocked()) {
				owner.modeView.lastTime.setVisibility(View.VISIBLE);
			}
		}

		owner.handler.postDelayed(this, GameConfig.tickMillis);
	}
}
