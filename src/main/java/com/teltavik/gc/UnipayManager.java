/*
 * Wraps one billing SDK payment flow around a single shared instance. The constructor reads the
 * decoded purchase config into two billing-index maps and an SDK type. setup() stores one
 * request's fields and parses its order string. pay() then starts billing, and PayCallback feeds
 * the outcome back into onPayResult(). onPayResult() posts message 703 to the caller's handler and
 * reports the result, so setup() must run before pay().
 */
package com.teltavik.gc;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.gmogame.pay.DebugLog;
import com.gmogame.pay.SdkUtil;
import com.gmogame.pay.PurchaseDialog;
import com.gmogame.pay.DeviceInfo;
import com.gmogame.pay.PayLimits;

import java.util.HashMap;
import java.util.Map;

public class UnipayManager {
	
	/**
	 * Also used by PayCallback as its log tag.
	 */
	final static String TAG = UnipayManager.class.getSimpleName();
	
	public String payCode;
	public String feeValue;
	private String channelInfo;
	private String payParams;
	public Handler handler;
	public Context context;
	public String payInfo;
	public String sdkType;
	/**
	 * Maps a fee value to a billing index, filled from the cmgcprc config entries.
	 */
	private Map feeToBillingIndex = new HashMap();
	/**
	 * Maps a fee code to a billing index, filled from cmgcfrom entries, where several
	 * comma-separated codes can share one index.
	 */
	private Map codeToBillingIndex = new HashMap();
	private static UnipayManager instance = null;
	GameInterface.IPayCallback payCallback;
	
	UnipayBean orderBean;
	
	/**
	 * Only the first call builds the instance and loads the config; later calls ignore their
	 * context argument.
	 */
	public static UnipayManager getInstance(Context context) {
		
		if (instance == null)
			instance = new UnipayManager(context);
		return instance;
		
	}
	
	private UnipayManager(Context context) {
		payCallback = new PayCallback(this);
		loadConfig(context);
	}
	
	/**
	 * Pads with eight zeros and keeps the last expectedLength characters, so 255 with length 6
	 * gives "0000ff" and -1 ("ffffffff") with length 6 gives "ffffff".
	 */
	public static String formatHex(int n, int expectedLength) {
		
		String s = "00000000" + Integer.toHexString(n);
		return s.substring(s.length() - expectedLength, s.length());
		
	}
	
	/**
	 * Reads context, handler, feeValue and orderBean left by setup(), so calling it before setup()
	 * fails on the null handler.
	 */
	final void onPayResult(int resultCode, String channel, String orderNumber) {
		final Map dict = new HashMap();
		String paySuccessState = "";
		if (resultCode == 1) {
			paySuccessState = "success";
			DeviceInfo.getInstance(context).onPaySuccess(0);
		} else if (resultCode == 2) {
			paySuccessState = "cancel";
			Toast.makeText(context, "支付已取消", Toast.LENGTH_SHORT).show();
		} else {
			paySuccessState = "fail";
			DeviceInfo.getInstance(context).onPayFail(0);
		}
		dict.put("result", paySuccessState);
		dict.put("real_fee_value", feeValue);
		dict.put("real_fee_type", "gcpay2");
		// Message 703 carries the map with result, real_fee_value and real_fee_type as its obj.
		handler.sendMessage(Message.obtain(handler, 703, dict));
		// The reported order string appends the parsed order id, or "null" when no order was
		// parsed.
		SdkUtil.reportPayResult(resultCode, channelInfo, payParams, feeValue, channel, orderNumber + "|||" + (orderBean != null ? orderBean.orderId : null), payCode, "gcpay2");
	}
	
	/**
	 * Exceptions from SDK initialization are logged and swallowed, so the caller continues either
	 * way.
	 */
	public static void init(Activity activity) {
		try{
			GameInterface.initializeApp(activity);
		}catch(Exception e) {
			e.printStackTrace();
			DebugLog.log(TAG, e.getMessage());
		}
	}
	
	/**
	* 加载计费点相关信息
	*/
	private void loadConfig(Context context) {
		// Only config version "100000" is accepted; otherwise an error is reported, both maps stay
		// empty and sdkType stays null.
		try {
			String fullHexCfg = PurchaseDialog.config;
			String hexCfgResVer = SdkUtil.decode(SdkUtil.substringBetween(fullHexCfg, "fver=[", "]"));
			if (!"".equals(hexCfgResVer) && "100000".equals(hexCfgResVer)) {
				String ol_cmgcfrom = SdkUtil.decode(SdkUtil.substringBetween(fullHexCfg, "cmgcfrom=[", "]"));
				// Entries look like "12,34-005;56-006", giving 12→005, 34→005 and 56→006; an entry
				// without exactly one "-" is skipped.
				String[] cmgcfrom = ol_cmgcfrom.split(";");
				for(int i = 0; cmgcfrom != null && i < cmgcfrom.length; i ++) {
					String[] ss = cmgcfrom[i].split("-");
					if(ss == null || ss.length != 2) {
						continue;
					}
					String tmp = ss[0];
					String when = ss[1];
					String[] times = tmp.split(",");
					for(int j = 0; times!=null && j < times.length; j++) {
						codeToBillingIndex.put(times[j], when);
					}
				}
				String ol_cmgcprc = SdkUtil.decode(SdkUtil.substringBetween(fullHexCfg, "cmgcprc=[", "]"));
				String[] cmgcprc = ol_cmgcprc.split(";");
				for(int i = 0; cmgcprc != null && i < cmgcprc.length; i ++) {
					String[] ss = cmgcprc[i].split("-");
					if(ss != null && ss.length == 2) {
						feeToBillingIndex.put(ss[0], ss[1]);
					}
				}
				// sdkType picks the order-id scheme in buildExtra().
				sdkType = SdkUtil.decode(SdkUtil.substringBetween(fullHexCfg, "cmgc_sdktype=[", "]"));
			}else {
				SdkUtil.reportError("CFGRESVER_ERR", hexCfgResVer);
			}
		} catch (Exception e) {
			DebugLog.logError(e);
		}
	}
	
	/**
	 * The arguments are stored as they stand: feecode goes to channelInfo, pload to feeValue and
	 * price to payCode.
	 */
	public UnipayManager setup(Handler handler, Context activity, String orderInfo, String feecode, String payParams, String pload, String price) {
		this.handler = handler;
		this.context = activity;
		payInfo = orderInfo;
		channelInfo = feecode;
		this.payParams = payParams;
		this.feeValue = pload;
		payCode = price;
		parseOrderInfo();
		return this;
	}
	
	/*
	 * 生成订单号
	 */
	public String buildExtra(Context context, String oid, String codetype, String pcode)
	  {
	    // Without a loaded SDK type no order id is built.
	    if (sdkType == null || "".equals(sdkType)) {
	      return null;
	    }
	    try
	    {
	      // codetype holds up to four ";"-separated integers, and a missing field counts as 0. A
	      // non-numeric field throws, which the outer catch turns into null.
	      String[] fparam = codetype.split(";");
	      
	      String codeMmProtocol = null;
	      int fparam0 = 0, fparam1 = 0, fparam2 = 0;
	      if(fparam.length >0) {
	    	  fparam0 = Integer.valueOf(fparam[0]).intValue();
	      }
	      if(fparam.length >1) {
	    	  fparam1 = Integer.valueOf(fparam[1]).intValue();
	      }
	      if(fparam.length >2) {
	    	  // Keeps the low 16 bits, so 65537 becomes 1.
	    	  fparam2 = (0xFFFF & Integer.valueOf(fparam[2]).intValue());
	      }
	      int fparam3 = 0;
	      if(fparam.length >3) {
		      fparam3 = Integer.valueOf(fparam[3]).intValue();
	      }
	      
	      // Returns null if either the fee code or the pay code is limited.
	      if ((!PayLimits.getInstance(context).isFeeCodeLimited(String.valueOf(fparam2))) && (!PayLimits.getInstance(context).isPayCodeLimited(pcode)))
	      {
	        if ("sg".equals(sdkType))
	        {
	          try
	          {
	            // Keeps the last six characters of "0000" plus prefix and suffix, then appends ten
	            // random characters to make 16. If that throws, a random 16-character id is used
	            // instead.
	            String cc = "0000" + SdkUtil.getOrderPrefix() + SdkUtil.getOrderSuffix();
	            cc = cc.substring(cc.length() - 6, cc.length());
	            cc += SdkUtil.randomString(10);
	            codeMmProtocol = cc.substring(0, Math.min(cc.length(), 16));
	            DebugLog.log(codeMmProtocol);
	          }
	          catch (Exception e2)
	          {
	            codeMmProtocol = SdkUtil.randomString(16);
	          }
	        }
	        else if ("ol".equals(sdkType))
	        {
	          try
	          {
	            // Builds 8 hex digits of oid, 6 of fparam0, and the last decimal digits of the low
	            // bytes of fparam1 and fparam3. For example, 300 & 0xFF = 44 gives 4. The result
	            // is 16 characters.
	            String cc = formatHex(Integer.parseInt(oid), 8);
	            cc = cc + formatHex(fparam0, 6);
	            cc = cc + String.valueOf((fparam1 & 0xFF) % 10);
	            cc = cc + String.valueOf((fparam3 & 0xFF) % 10);
	            codeMmProtocol = cc.substring(0, Math.min(cc.length(), 16));
	            DebugLog.log(codeMmProtocol);
	          }
	          catch (Exception e)
	          {
	            codeMmProtocol = SdkUtil.randomString(16);
	          }
	        }
	        // For any other sdkType codeMmProtocol is still null, and %s writes it as "null".
	        return String.format("&orderid=\"%s\"&", new Object[] { codeMmProtocol });
	      }
	      return null;
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return null;
	  }
	
	/*
	 * 解析订单字段
	 */
	public void parseOrderInfo()
	  {
	    // A null payInfo leaves orderBean as it already was.
	    if (payInfo == null) {
	      return;
	    }
	    try
	    {
	      orderBean = new UnipayBean();
	      // Each value is read between `key="` and `"&`, so it must be followed by "&".
	      orderBean.orderId = SdkUtil.substringBetween(payInfo, "orderid=\"", "\"&");
	      orderBean.billingIndex = SdkUtil.substringBetween(payInfo, "billingindex=\"", "\"&");
	      // An index shorter than three characters is looked up from config; otherwise only its
	      // last three characters are kept, so "12005" becomes "005".
	      if ((orderBean.billingIndex == null) || ("".equals(orderBean.billingIndex)) || (orderBean.billingIndex.length() < 3))
	      {
	    	  orderBean.billingIndex = resolveBillingIndex();
	      }else {
	    	  orderBean.billingIndex = orderBean.billingIndex.substring(orderBean.billingIndex.length() - 3);
	      }
	      return;
	    }
	    catch (Exception e)
	    {
	      DebugLog.logError(TAG, e);
	      orderBean = null;
	    }
	  }
	
	/**
	 * Looks up the third payParams field, masked to 16 bits, in codeToBillingIndex and falls back
	 * to feeToBillingIndex by feeValue. Returns null if neither matches or parsing throws.
	 */
	public String resolveBillingIndex() {
		String codef = null;
		String codemm = null;
		try {
			String[] fparam = payParams.split(";");
			int fparam2 = 0;
			if(fparam.length > 2) {
				fparam2 = (0xFFFF & Integer.valueOf(fparam[2]));
			}
			codemm = (String)codeToBillingIndex.get(String.valueOf(fparam2));
			if(codemm == null || "".equals(codemm)) {
				codemm = (String)feeToBillingIndex.get(feeValue);
			}
			codef = codemm;
		}catch(Exception e) {
			DebugLog.logError(e);
		}
		return codef;
	}
	
	public void pay() {
		DebugLog.log(TAG, "pay");
		// An order string that failed to parse is reported as a failure without calling the SDK.
		if (orderBean == null) {
			onPayResult(0, "gcpay2", "pay exec fail");
			return;
		}
		DebugLog.log(TAG, orderBean.toString());
		try {
			// The SDK reports the outcome through payCallback, which calls onPayResult().
			GameInterface.doBilling(context, true, true, orderBean.billingIndex, orderBean.orderId, payCallback);
		} catch (Exception e) {
			onPayResult(0, "gcpay2", "pay exec Exception");
		}
	}
}
