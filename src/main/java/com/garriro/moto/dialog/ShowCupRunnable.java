/*
 * Posted 336 ms after onCreate to run EndGameDialog4.showCup on the dialog's handler.
 */
package com.garriro.moto.dialog;

class ShowCupRunnable implements Runnable{
	final EndGameDialog4 dialog;

	ShowCupRunnable(EndGameDialog4 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.showCup();
	}
}
