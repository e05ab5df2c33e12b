// Stand-in for the gmogame billing SDK's order (billing SDK stand-in that answers unpaid): each order
// goes to the game's com.teltavik.gc.UnipayManager (setup, pay), which bills through the
// cn.cmgame GameInterface stand-in, and its answer (handler message 703) goes to the game's callback.
package com.gmogame.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.teltavik.gc.UnipayManager;

import java.util.Map;

public class PayCore {
	private final Activity activity;
	private final String payType;
	private final String payName;
	private final String payParams;
	private final String payFee;

	/** payParams is "orderid;version;paycode"; payFee is the fee the answer reports as real_fee_value. */
	public PayCore(Activity activity, String payType, String payName, String payParams, String payFee) {
		this.activity = activity;
		this.payType = payType;
		this.payName = payName;
		this.payParams = payParams;
		this.payFee = payFee;
	}

	public PayCore setPayCallback(com.gmogame.a.aj callback) {
		return pay(callback);
	}

	public PayCore setCallback(aj callback) {
		return pay(callback);
	}

	public PayCore setPayListener(com.gmogame.a.aj callback) {
		return pay(callback);
	}

	private PayCore pay(final com.gmogame.a.aj callback) {
		String[] fields = payParams.split(";");
		final String orderId = fields[0];
		final String payCode = fields.length > 2 ? fields[2] : "";
		UnipayManager manager = UnipayManager.getInstance(activity);
		String extra = manager.buildExtra(activity, orderId, payParams, payCode);
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 703) {
					callback.a(payType, orderId, payCode, payName, (Map) msg.obj);
				}
			}
		};
		manager.setup(handler, activity, extra != null ? extra : "&orderid=\"" + orderId + "\"&", payType, payParams, payFee, payCode).pay();
		return this;
	}
}
