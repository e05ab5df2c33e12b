/*
 * Receives the billing library's exit-confirmation result: a cancel does nothing, while a confirm
 * finishes the index activity and then asks AppLifecycle to exit.
 */
package com.garriro.moto.activity;

import cn.cmgame.billing.api.GameInterface;

import com.garriro.moto.AppLifecycle;

/**
 * 确认退出游戏时的回调
 *
 */
class IndexExitCallback implements GameInterface.GameExitCallback {
	final IndexActivity activity;

	IndexExitCallback(IndexActivity activity) {
		this.activity = activity;
	}

	public void onCancelExit() {
	}

	public void onConfirmExit() {
		activity.finish();
		AppLifecycle.getInstance().exit(activity);
	}
}
