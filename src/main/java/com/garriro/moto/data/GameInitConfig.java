/*
 * Caches server-supplied shop and notice settings in the "GameInit" preferences file and converts
 * them to and from a ShopConfig. getInstance reads every key once into fields. buildInitInfo
 * copies those fields into a new ShopConfig and parses the stored JSON strings into Notice, Coupon
 * and PlayerStats objects. saveInitInfo writes a ShopConfig's values back under the same keys,
 * commits, and clears the singleton so the next getInstance reloads from disk. Field names and
 * ShopConfig property names do not line up, so the pairings in buildInitInfo and saveInitInfo are
 * the only map between them and must stay mirror images.
 */
package com.garriro.moto.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.model.Coupon;
import com.garriro.moto.model.Notice;
import com.garriro.moto.model.PlayerStats;
import com.garriro.moto.model.ShopConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏服务器参数配置
 */
@SuppressLint("NewApi")
public class GameInitConfig
{

	/** 配置文件 **/
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private Context context;
	/**
	 * saveInitInfo sets this to null, so a reference kept from before a save still holds the old
	 * values.
	 */
	private static GameInitConfig instance;
	// 通知描述
	private String description; 
	// 消息
	private String message;  
	// 额外详情
	private String detail;  
	private String saleType;  
	private String startDate;  
	private String endDate; 
	private String dateFormat; 
	private int dialogStyle;  
	private String buyCarMsg;  
	private String buyGoldMsg;  
	private String buyRoadMsg;  
	private String buyPropMsg;  
	// 车辆升级描述
	private String upgradeCarMsg; 
	// 电话号码
	private String telNumber; 
	// 汽车升级价格
	private int carUpgradePrice; 
	// 道路解锁价格
	private int roadUnlockPrice; 
	// 是否试驾
	private boolean tryDriveEnabled; 
	// 是否上传游戏数据
	private boolean uploadPlayData;  
	// 是否显示更多活动
	private boolean showMoreActivity; 
	// 是否推荐汽车
	private boolean recommendCar; 
	// 是否上传异常
	private boolean uploadException; 
	// 检查时间
	private long checkTime; 
	// 特价
	private String specialCharge; 
	// 取消特价
	private String cancelSpecialCharge; 
	
	/** 是否显示礼包按钮 **/
	private boolean showGiftButton;
	/** 半月卡 **/
	private String halfMonthCard;
	/** 月卡 **/
	private String monthCard;

	/** 新礼包 **/
	private String newGift;
	/** 促销礼包 **/
	private String saleGift;
	/** 商店商品 **/
	private String shopItems;
	private String sms;
	/** 设置默认计费点 **/
	private int defaultFee;
	/** 是否自动弹出礼包对话框 **/
	private boolean autoShowGiftDialog;


	public static GameInitConfig getInstance(Context context)
	{
		if (null == instance)
		{
			instance = new GameInitConfig();
			instance.context = context;
			instance.prefs = instance.context.getSharedPreferences("GameInit", Context.MODE_PRIVATE);
			instance.editor = instance.prefs.edit();

			// checkTime defaults to the current time when the key is missing, so it differs
			// between loads until something stores it; saveInitInfo does not write this key.
			instance.checkTime = instance.prefs.getLong("checkTime", System.currentTimeMillis());
			instance.description = instance.prefs.getString("description", "");
			instance.message = instance.prefs.getString("message", "");
			instance.detail = instance.prefs.getString("detail", "");
			instance.saleType = instance.prefs.getString("saleType", "");
			instance.startDate = instance.prefs.getString("startDate", "");
			instance.endDate = instance.prefs.getString("endDate", "");
			instance.dateFormat = instance.prefs.getString("dateFormat", "");
			instance.dialogStyle = instance.prefs.getInt("dialogStyle", 0);
			instance.buyCarMsg = instance.prefs.getString("buyCarMsg", "");
			instance.buyGoldMsg = instance.prefs.getString("buyGoldMsg", "");
			instance.buyPropMsg = instance.prefs.getString("buyPropMsg", "");
			instance.buyRoadMsg = instance.prefs.getString("buyRoadMsg", "");
			instance.upgradeCarMsg = instance.prefs.getString("upgradeCarMsg", "");
			instance.telNumber = instance.prefs.getString("tel", "");
			instance.specialCharge = instance.prefs.getString("specialCharge", "");
			instance.cancelSpecialCharge = instance.prefs.getString("cancelSpecialCharge", "");

			instance.carUpgradePrice = instance.prefs.getInt("carUpgradePrice", 0);
			instance.roadUnlockPrice = instance.prefs.getInt("roadUnlockPrice", 0);
			instance.tryDriveEnabled = instance.prefs.getBoolean("isTryDrive", true);
			instance.uploadPlayData = instance.prefs.getBoolean("isUploadPlayData", false);
			instance.showMoreActivity = instance.prefs.getBoolean("isShowMoreActivity", false);
			instance.recommendCar = instance.prefs.getBoolean("isRecommondCar", true);
			instance.uploadException = instance.prefs.getBoolean("isUploadException", false);
			instance.showGiftButton = instance.prefs.getBoolean("showGiftButton", false);
			instance.halfMonthCard = instance.prefs.getString("halfMonthCard", "");
			instance.monthCard = instance.prefs.getString("monthCard", "");
			
			instance.defaultFee = instance.prefs.getInt("defaultFee", 0);
			instance.newGift = instance.prefs.getString("newGift", "");
			instance.saleGift = instance.prefs.getString("saleGift", "");
			instance.shopItems = instance.prefs.getString("shopItems", "");
			instance.sms = instance.prefs.getString("sms", "");
			instance.autoShowGiftDialog = instance.prefs.getBoolean("isAutoShowGiftDialog", false);
		}
		return instance;
	}


	/**
	 * Each call returns a new ShopConfig. The four pack strings go to Notice.fromJson even when
	 * empty, while the coupon and shop strings are first checked with StringUtils.isEmpty.
	 */
	public ShopConfig buildInitInfo()
	{
		ShopConfig info = new ShopConfig();
		info.setExtra(saleType);
		// message maps to ImageUrl and detail to Hint; saveInitInfo reverses the same pairs.
		info.setImageUrl(message); 
		info.setHint(detail);  
		// 更新描述信息
		info.setDescription(description); 
		info.setShopLabel(startDate); 
		info.setButtonText(endDate);
		info.setSubText(dateFormat);
		info.setQuantity(dialogStyle);
		info.setUnit(buyCarMsg);
		info.setRewardText(buyGoldMsg);
		info.setNote(buyPropMsg);
		info.setValueText(buyRoadMsg);
		info.setCode(telNumber);
		info.setCaption(upgradeCarMsg);
		// carUpgradePrice travels as coins and roadUnlockPrice as gems.
		info.setCoins(carUpgradePrice);
		info.setGems(roadUnlockPrice);
		info.setEnabled(tryDriveEnabled);
		// The pairing crosses here: showMoreActivity goes to Cancelable and uploadPlayData to
		// Closable, and saveInitInfo writes them back to isShowMoreActivity and isUploadPlayData
		// the same way.
		info.setCancelable(showMoreActivity);
		info.setClosable(uploadPlayData);
		info.setHasGift(recommendCar);
		info.setAutoPlay(uploadException);
		
		info.setPack6(Notice.fromJson(halfMonthCard));
		info.setPack10(Notice.fromJson(monthCard));
		
		info.setPack2(Notice.fromJson(newGift));
		info.setPack15(Notice.fromJson(saleGift));
		info.setPriority(defaultFee);
		// The sms key is exposed as ServicePhone, while the phone number travels as Code.
		info.setServicePhone(sms);
		// autoShowGiftDialog maps to ShowFreeBadge and showGiftButton to ShowRecommend.
		info.setShowFreeBadge(autoShowGiftDialog);
		info.setShowRecommend(showGiftButton);
		
		// 设置当前的奖励商品(特价)
		if (!StringUtils.isEmpty(specialCharge))
		{
			Coupon rewardPrice;
			rewardPrice = Coupon.fromJson(specialCharge);
			info.setCurrentAward(rewardPrice);
		}

		// 构建取消特价商品
		if (!StringUtils.isEmpty(cancelSpecialCharge))
		{
			Coupon rewardPrice;
			rewardPrice = Coupon.fromJson(cancelSpecialCharge);
			info.setNextAward(rewardPrice);
		}
		
		if(!StringUtils.isEmpty(shopItems))
		{
			try
			{
				// Each element is read as a string, parsed as a JSONObject and turned back into
				// text before PlayerStats.fromJson, so every element must parse as a JSON object.
				JSONArray arr = new JSONArray(shopItems);
				PlayerStats[] rewards = new PlayerStats[arr.length()];
				for(int i = 0; i < rewards.length; i++)
				{
					rewards[i] = PlayerStats.fromJson(new JSONObject(arr.getString(i)).toString());
				}
				info.setRewards(rewards);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		return info;
	}

	/**
	 * Scalar values are always written. Pack, coupon and reward entries are written only when
	 * non-null, so a null leaves the previously stored JSON for that key in place.
	 */
	public void saveInitInfo(ShopConfig initInfo)
	{
		editor.putString("description", initInfo.getDescription());
		editor.putString("message", initInfo.getImageUrl());
		editor.putString("detail", initInfo.getHint());
		editor.putString("saleType", initInfo.getExtra());
		editor.putString("startDate", initInfo.getShopLabel());
		editor.putString("endDate", initInfo.getButtonText());
		editor.putString("dateFormat", initInfo.getSubText());
		editor.putInt("dialogStyle", initInfo.getQuantity());
		editor.putString("buyCarMsg", initInfo.getUnit());
		editor.putString("buyGoldMsg", initInfo.getRewardText());
		editor.putString("buyPropMsg", initInfo.getNote());
		editor.putString("buyRoadMsg", initInfo.getValueText());
		editor.putString("upgradeCarMsg", initInfo.getCaption());
		editor.putString("tel", initInfo.getCode());
		editor.putString("sms", initInfo.getServicePhone());
		editor.putInt("carUpgradePrice", initInfo.getCoins());
		editor.putInt("roadUnlockPrice", initInfo.getGems());
		editor.putBoolean("isTryDrive", initInfo.isEnabled());
		editor.putBoolean("isShowMoreActivity", initInfo.isCancelable());
		editor.putBoolean("isUploadPlayData", initInfo.isClosable());
		editor.putBoolean("isRecommondCar", initInfo.hasGift());
		editor.putBoolean("isUploadException", initInfo.isAutoPlay());
		editor.putBoolean("isAutoShowGiftDialog", initInfo.isShowFreeBadge());
		editor.putBoolean("showGiftButton", initInfo.isShowRecommend());
		editor.putInt("defaultFee", initInfo.getPriority());
		
		if(null != initInfo.getPack6())
		{
			editor.putString("halfMonthCard", initInfo.getPack6().toJson());
		}
		
		if(null != initInfo.getPack10())
		{
			editor.putString("monthCard", initInfo.getPack10().toJson());
		}
		
		if(null != initInfo.getPack2())
		{
			editor.putString("newGift", initInfo.getPack2().toJson());
		}
		
		if(null != initInfo.getPack15())
		{
			editor.putString("saleGift", initInfo.getPack15().toJson());
		}

		if (null != initInfo.getCurrentAward())
		{
			// Coupons are saved with toString while the packs use toJson; the round trip relies on
			// Coupon.toString yielding text that Coupon.fromJson accepts.
			editor.putString("specialCharge", initInfo.getCurrentAward().toString());
		}
		if (null != initInfo.getNextAward())
		{
			editor.putString("cancelSpecialCharge", initInfo.getNextAward().toString());
		}
		
		if(null != initInfo.getRewards())
		{
			// The array is built from scratch, so the saved list replaces the stored one rather
			// than merging with it.
			JSONArray arr = new JSONArray();
			PlayerStats[] rewards = initInfo.getRewards();
			for(PlayerStats r : rewards)
			{
				arr.put(r.toJson());
			}
			editor.putString("shopItems", arr.toString());
		}

		// Every put above lands in this one commit, made through the editor of the instance that
		// is about to be dropped.
		editor.commit();
		// getInstance loads the fields once, so the next getInstance loads what was just stored.
		instance = null;
	}




}
