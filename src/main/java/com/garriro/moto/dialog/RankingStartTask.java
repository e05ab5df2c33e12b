/*
 * Delayed task that starts the dialog's ranking animation and its redraw loop.
 */
package com.garriro.moto.dialog;

class RankingStartTask implements Runnable {
	final EndGameDialog3 owner;

	RankingStartTask(EndGameDialog3 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showRanking();
	}
	
}
