// Stand-in for the gmogame billing SDK's pay-result callback (billing SDK stand-in that answers unpaid).
// The Map holds "result" (success/cancel/fail), "real_fee_value" and "real_fee_type".
package com.gmogame.a;

import java.util.Map;

public interface aj {
	void a(String s1, String s2, String s3, String s4, Map map);
}
