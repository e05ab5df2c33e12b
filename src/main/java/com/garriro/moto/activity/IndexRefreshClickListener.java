package com.garriro.moto.activity;

import android.view.View;

/**
 * Plays the click sound, then asks to exit the game; there is no repeat guard.
 */
class IndexRefreshClickListener implements View.OnClickListener {
	final IndexActivity activity;

	IndexRefreshClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.gameView.playSound("race3d_button");
		this.activity.exitGame();
	}
}
