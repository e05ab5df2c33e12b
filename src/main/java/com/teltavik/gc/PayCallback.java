/*
 * Receives the billing SDK's payment result and passes it to UnipayManager as one of three
 * outcomes, with the SDK code and message joined by "|||".
 */
package com.teltavik.gc;

import cn.cmgame.billing.api.GameInterface;

import com.gmogame.pay.DebugLog;

/*
 * 付费结果回调类
 */
class PayCallback implements GameInterface.IPayCallback {
	
	final UnipayManager mm;
	
	PayCallback(UnipayManager mmDoorSmsManager) {
		mm = mmDoorSmsManager;
	}
	
	/**
	 * SDK code 1 becomes result 1 (success) and 3 becomes 2 (cancel); any other code becomes 0
	 * (fail).
	 */
	public void onResult(int code, String message, Object arg2) {
		if (1 == code) {
			DebugLog.log(UnipayManager.TAG, "OK");
			mm.onPayResult(1, "gcpay2", code + "|||" + message);
		} else if (3 == code) {
			DebugLog.log(UnipayManager.TAG, "cancel");
			mm.onPayResult(2, "gcpay2", code + "|||" + message);
		} else {
			DebugLog.log(UnipayManager.TAG, "fail");
			mm.onPayResult(0, "gcpay2", code + "|||" + message);
		}
	}
}
