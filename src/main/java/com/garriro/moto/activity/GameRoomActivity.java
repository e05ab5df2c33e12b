/*
 * Shows the loading layout with its progress bar and starts a ProgressThread. The thread and
 * GameRoomHandler both receive this activity, which holds the bar and a progress counter that
 * starts at 1.
 */
package com.garriro.moto.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.hzlh.blmthd.R;

/**
 * 数据初始化
 */
public class GameRoomActivity extends Activity {

	Activity activity;

	ProgressBar progressBar;
	
	int progress = 1;
	
	Handler handler = new GameRoomHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.loading);
		progressBar = (ProgressBar) findViewById(R.id.loading_progressBar);

		new ProgressThread(this).start();

	}

		
}
