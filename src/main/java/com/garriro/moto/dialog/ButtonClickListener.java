/*
 * Handles taps on the dialog's three buttons. A restart tap while isNetworkAvailable reports false
 * shows a message dialog and goes no further. Every other tap is passed to the listener set
 * through setClickListener, if one is set.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.GameApplication;
import com.hzlh.blmthd.R;

class ButtonClickListener 
	implements View.OnClickListener 
{
	final EndGameDialog dialog;

	ButtonClickListener(EndGameDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		// The cast only works if the application context is a GameApplication.
		GameApplication instance = (GameApplication)dialog.getContext().getApplicationContext();
		if(view.getId() == R.id.btn_restart_game && !instance.isNetworkAvailable()){
			ConfirmDialogFactory
				.createWithMessageRes(dialog.getContext(), R.string.no_networks_found)
				.show();
		}else{
			if (dialog.externalClickListener != null) {
				dialog.externalClickListener.onClick(view);
			}
		}
		
	}
}
