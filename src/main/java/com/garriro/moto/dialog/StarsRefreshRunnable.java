/*
 * Redraws the dialog's main layout and reposts itself after 16 ms while the animating flag is set.
 */
package com.garriro.moto.dialog;

class StarsRefreshRunnable 
	implements Runnable 
{
	final EndGameDialog dialog;

	StarsRefreshRunnable(EndGameDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		dialog.mainLayout.invalidate();
		if (dialog.animating) dialog.handler.postDelayed(this, 16);
	}
}
