// Stand-in for the gmogame billing SDK's device ids (billing SDK stand-in that answers unpaid).
// DeviceInfo.getInstance fills them from this device; never null.
package com.gmogame.identity;

public class DeviceIds {
	public static String primaryId = "";
	public static String secondaryId = "";
}
