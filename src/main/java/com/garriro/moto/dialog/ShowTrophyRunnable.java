/*
 * Handler step that shows the trophy image and the stars view.
 */
package com.garriro.moto.dialog;

class ShowTrophyRunnable 
	implements Runnable 
{
	final EndGameDialog dialog;

	ShowTrophyRunnable(EndGameDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		dialog.showTrophy();
	}
}
