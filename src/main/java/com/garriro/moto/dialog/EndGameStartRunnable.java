/*
 * Restarts the dialog's reveal sequence from the hidden state when run.
 */
package com.garriro.moto.dialog;

class EndGameStartRunnable 
	implements Runnable 
{
	final EndGameDialog dialog;

	EndGameStartRunnable(EndGameDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		dialog.startAnimations(); 
	}
}
