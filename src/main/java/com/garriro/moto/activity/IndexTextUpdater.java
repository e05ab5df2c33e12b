/*
 * Writes the service number from GameData into the index screen's phone text, places it with
 * rectBottomBar, and then saves the game data.
 */
package com.garriro.moto.activity;

import com.garriro.moto.data.GameData;

/**
 * 更新索引文本任务
 */
class IndexTextUpdater implements Runnable {
	final IndexActivity activity;

	IndexTextUpdater(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.telText.setText(GameData.getServiceNumber());
		this.activity.soundManager.applyBounds(this.activity.telText, IndexLayoutRects.rectBottomBar);
		GameData.saveData();
	}
}
