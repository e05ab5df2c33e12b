/*
 * Posted 672 ms after onCreate to start the current-ranking reveal, which begins the animation
 * chain.
 */
package com.garriro.moto.dialog;

class ShowCurRankingRunnable implements Runnable{

		final EndGameDialog4 dialog;

		ShowCurRankingRunnable(EndGameDialog4 dialog) {
			this.dialog = dialog;
		}

		@Override
		public void run() {
			dialog.showCurRanking();
		}
}
