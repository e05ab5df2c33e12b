/*
 * Invalidates the end-of-round layout and reposts itself every 16 ms while the dialog's animating
 * flag stays true.
 */
package com.garriro.moto.dialog;

class RedrawRunnable implements Runnable{

		final EndGameDialog4 dialog;

		RedrawRunnable(EndGameDialog4 dialog) {
			this.dialog = dialog;
		}

		@Override
		public void run() {
			dialog.gameLayout.invalidate();
			if(dialog.animating){
				dialog.handler.postDelayed(this, 16);
			}
		}
	
}
