/*
 * Advances a progress bar from queued messages: each message with what 0 copies the activity's
 * progress value onto the bar until that value reaches 100.
 */
package com.garriro.moto.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garriro.moto.game.GuideActivity;

import java.lang.ref.WeakReference;

/**
 * 进度条处理器
 */
class GameRoomHandler extends Handler {
	WeakReference activityRef;

	GameRoomHandler(GameRoomActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message message) {
		GameRoomActivity activity = (GameRoomActivity) activityRef.get();
		if (message.what == 0) {
			if (activity.progress < 100) {
				activity.progressBar.setProgress(activity.progress);
			} else {
				activity.progressBar.setProgress(100);
				activity.startActivity(new Intent(activity, GuideActivity.class));
				activity.finish();
			}
		}
	}
}
