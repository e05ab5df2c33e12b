/*
 * Turns messages posted from other threads into loading-screen and Gold-race UI updates on the
 * handler's thread, reaching the activity only through a weak reference.
 */
package com.garriro.moto.game;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garriro.moto.base.ToastUtil;
import com.hzlh.blmthd.R;

import java.lang.ref.WeakReference;

/**
 * 消息句柄，构造函数需要当前活动。0：加载进度，5：提示内存不足，
 * 6：绑定视图，8：更新金币数量
 */
class GoldHandler extends Handler {
	
	/**
	 * 当前活动
	 */
	WeakReference activityRef;
	
	GoldHandler(GoldActivity activity){
		super();
		activityRef = new WeakReference(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		GoldActivity activity = (GoldActivity)activityRef.get();
		// Messages that arrive after the activity has been collected are dropped.
		if(activity == null) return;
		switch(msg.what) {
		case 5:
			ToastUtil.show(activity, R.string.outofmemory);
			break;
		case 6:
			activity.bindLoadingViews();
			break;
		case 0:
			// An arg1 of 100 or more hides the loading view instead of setting the progress.
			if (msg.arg1 < 100) {
				activity.loadingProgressBar.setProgress(msg.arg1);
			}else{
				activity.loadingView.setVisibility(View.GONE);
				activity.loadingView.setBackgroundColor(Color.TRANSPARENT);
			}
			break;
		case 8:
			Bundle messageData = msg.getData();
			//判断数据不为空
			if(null != messageData) {
				// Bundle.getInt returns 0 when aGoldCoin is missing.
				int goldCoins = messageData.getInt("aGoldCoin");
				activity.updateEndDialogCoins(goldCoins);
			}
			break;
		default:
			break;
		}
	}
}
