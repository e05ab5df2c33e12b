/*
 * Redraws the dialog's main layout and reposts itself every 16 ms until the dialog clears
 * animating.
 */
package com.garriro.moto.dialog;

class FlakeRefreshTask implements Runnable {
	final EndGameDialog3 owner;

	FlakeRefreshTask(EndGameDialog3 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.mainLayout.invalidate();
		if(owner.animating)
			owner.handler.postDelayed(this, 16);
	}
	
}
