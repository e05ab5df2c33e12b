/*
 * Delayed task that makes the dialog show its cup and stars.
 */
package com.garriro.moto.dialog;

class CupStartTask implements Runnable {
	final EndGameDialog3 owner;

	CupStartTask(EndGameDialog3 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showCup();
	}
	
}
