/*
 * Handler step that shows the ranking image and starts the redraw loop.
 */
package com.garriro.moto.dialog;

class ShowRankingRunnable implements Runnable {
	final EndGameDialog dialog;

	ShowRankingRunnable(EndGameDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		dialog.showRanking();
	}
}
