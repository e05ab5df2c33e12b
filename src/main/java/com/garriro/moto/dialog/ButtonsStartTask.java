/*
 * Delayed task that starts the dialog's gold-coin entry animations through showButtons.
 */
package com.garriro.moto.dialog;

class ButtonsStartTask implements Runnable {
	final EndGameDialog3 owner;

	ButtonsStartTask(EndGameDialog3 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showButtons();
	}
	
}
