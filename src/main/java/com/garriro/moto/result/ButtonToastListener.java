/*
 * Handles clicks on the result screen's upload, back, restart and next buttons by showing a short
 * fixed toast for each; other view ids do nothing.
 */
package com.garriro.moto.result;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.hzlh.blmthd.R;

public class ButtonToastListener implements View.OnClickListener {

	Context context;
	public ButtonToastListener(Context c) {
		this.context = c;
	}

	@Override
	public void onClick(View v) {


		// Matches on the clicked view's id, so one listener serves all four buttons.
		switch (v.getId()) {
		case R.id.btn_Upload:
			Toast.makeText(context, "XXX 4", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_go_back:
			Toast.makeText(context, "XXX 3", Toast.LENGTH_SHORT).show();

			break;
		case R.id.btn_restart_game:
			Toast.makeText(context, "XXX 2", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_next_game:
			Toast.makeText(context, "XXX 1", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
