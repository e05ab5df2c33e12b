/*
 * Posted 42 ms after onCreate to show the ranking image and start the redraw loop.
 */
package com.garriro.moto.dialog;

class ShowRankingRunnable2 implements Runnable{
		final EndGameDialog4 dialog;

		ShowRankingRunnable2(EndGameDialog4 dialog) {
			this.dialog = dialog;
		}

		@Override
		public void run() {
			dialog.showRanking();
		}
	
}
