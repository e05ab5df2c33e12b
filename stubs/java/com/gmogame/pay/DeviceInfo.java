// Stand-in for the gmogame billing SDK's device info (billing SDK stand-in that answers unpaid).
package com.gmogame.pay;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.gmogame.identity.DeviceIds;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {
	private static DeviceInfo instance;

	/** Whether the carrier gateway's other address is used; never, as Connectivity gives no gateway. */
	public boolean userAgent = false;
	/** Device values sent with every server request. */
	public Map<String, Object> extraParams = new HashMap<String, Object>();

	private DeviceInfo(Context context) {
		DeviceIds.primaryId = String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		DeviceIds.secondaryId = Build.FINGERPRINT;
		extraParams.put("model", Build.MODEL);
		extraParams.put("osver", Build.VERSION.RELEASE);
	}

	public static synchronized DeviceInfo getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfo(context.getApplicationContext());
		}
		return instance;
	}

	/** Never 1: 1 would skip the game's own confirm-purchase dialog. */
	public int getStatus() {
		return 0;
	}

	public void onPaySuccess(int type) {
		DebugLog.log("pay success " + type);
	}

	public void onPayFail(int type) {
		DebugLog.log("pay fail " + type);
	}
}
