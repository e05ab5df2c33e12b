/*
 * Handler step that slides in the three label images and digit rows.
 */
package com.garriro.moto.dialog;

class ShowItemsRunnable 
	implements Runnable 
{
	final EndGameDialog dialog;

	ShowItemsRunnable(EndGameDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void run()
	{
		dialog.animateItemsIn();
	}
}
