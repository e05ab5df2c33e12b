/*
 * Keeps month-card purchase state in the "MonthCardData" preferences behind one lazily built
 * instance, and turns purchase lists into game rewards through the static grantRewards.
 * getInstance copies every stored value into fields once, and the getters return those fields
 * without rereading storage. Most setters write their one key and commit at once, while save
 * rewrites card type, buy time, receive times and the dialog flag together. getExpireTime combines
 * the stored buy date with the day count from MonthCardType.
 */
package com.garriro.moto.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.garriro.moto.config.GameConfig;
import com.garriro.moto.model.Purchase;
import com.garriro.moto.util.DateUtil;

import java.util.List;

@SuppressLint("NewApi")
public class MonthCardData 
{	
	private static MonthCardData instance;	
	
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	private MonthCardType cardType;
		
	private String buyTime;
	private String receiveTime;
	private boolean showDialog;
	private boolean bought;
	private String award;
	
	/**
	 * The first caller's context is kept for the life of the instance; later calls ignore their
	 * argument and return the cached object.
	 */
	public static MonthCardData getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new MonthCardData();
			
			instance.context = context;
			instance.prefs = instance.context.getSharedPreferences("MonthCardData", Context.MODE_PRIVATE);
			instance.editor = instance.prefs.edit();
			
			// 10 marks that no card type has been stored
			if (instance.prefs.getInt("buytype", 10) == 10) {
				instance.cardType = null;
			} else {
				// Any stored value other than 10 is used as an ordinal into
				// MonthCardType.values(), so it has to be 0 or 1, which are the values toIndex
				// writes.
				instance.cardType = MonthCardType.values()[instance.prefs.getInt("buytype", 10)];
			}
			
			instance.buyTime = instance.prefs.getString("buyTime", "");
			instance.receiveTime = instance.prefs.getString("getTime", "");
			instance.showDialog = instance.prefs.getBoolean("monthcarddialog", true);
			// With no stored "BUY" key the card counts as bought.
			instance.bought = instance.prefs.getBoolean("BUY", true);
			instance.award = instance.prefs.getString("monthcardaward", "");
		}		
		return instance;
	}
	
	/**
	 * Grants the reward of each purchase according to its product key.
	 * @param purchaseList purchases to grant
	 */
	public static void grantRewards(List<Purchase> purchaseList)
	{
		// A null or empty list grants nothing.
		if (purchaseList == null || purchaseList.isEmpty())
		{
			return;
		}
		
		for (Purchase p : purchaseList)
		{
			switch (p.getProduct())
			{
			// Products without a case here are passed over without effect.
			default:
				break;
			case KEY_UNLOCK_CAR:
				GameData.getCarByIndex((int) p.getAmountLong()).setUnlocked(true);
				break;
			case KEY_UNLOCK_ROAD:
				GameData.resetAllRoads();
				break;
			case KEY_COIN:
				GameData.addCoinsAndSave(p.getAmountLong(), true);
				break;
			case KEY_RANDOM:
				// i runs from 0 to 39: 0 to 24 gives credits (25 of 40, 62.5%), 25 to 34 gives
				// fuel (10 of 40, 25%) and 35 to 39 gives tokens (5 of 40, 12.5%), each for the
				// purchase amount.
				int i = (int) (Math.random()*40);
				if(i<25) {
					GameData.addCredits((int) p.getAmountLong(), false);
				} else if(i<35) {
					GameData.addFuel((int) p.getAmountLong(), false);
				} else {
					GameData.addTokens((int) p.getAmountLong(), false);
				}
				break;
			case KEY_ROCKET:
				GameData.addCredits((int) p.getAmountLong(), false);
				break;
			case KEY_SPEED:
				GameData.addTokens((int) p.getAmountLong(), false);
				break;
			case KEY_SAFE:
				GameData.addFuel((int) p.getAmountLong(), false);
				break;
			case KEY_DIAMOND:
				// The branch depends on the global GameConfig.diamondMode flag; outside that mode
				// the amount is first converted by GameData.toCoinValue.
				if (GameConfig.diamondMode)
				{
					GameData.spendCoins((int) p.getAmountLong(),false);
				} 
				else
				{
					GameData.addCoinsAndSave(GameData.toCoinValue((int) p.getAmountLong()),false);
				}
				break;
			case KEY_GIFT:					
				GameData.addCreditsLevel((int) p.getAmountLong(),false);
				break;				
			}
		}					
	}
	
	public void save()
	{		
		// Only these four keys are rewritten here; award and bought are persisted by their own
		// setters.
		editor.putInt("buytype", MonthCardType.toIndex(cardType));
		editor.putString("buyTime", buyTime);
		editor.putString("getTime",receiveTime);
		editor.putBoolean("monthcarddialog",showDialog);
		
		editor.commit();
	}
	
	public void setCardType(MonthCardType type) {
		cardType = type;
		editor.putInt("buytype", MonthCardType.toIndex(cardType));
		editor.commit();
	}
	
	public void setAward(String a) {
		award = a;
		editor.putString("monthcardaward", award);
		editor.commit();
	}
	
	public void setBought(boolean b) {
		bought = b;
		editor.putBoolean("BUY", bought);
		editor.commit();
	}
	
	public MonthCardType getCardType() {
		return cardType;
	}
	
	public void setShowDialog(boolean b) {
		showDialog = b;
		editor.putBoolean("monthcarddialog",showDialog);
		
		editor.commit();
	}

	public boolean isBought() {
		return bought;
	}

	public String getBuyTime() {
		return buyTime;
	}
	
	public String getExpireTime() {
		// getDays returns long, so the millisecond product is computed in long arithmetic: for
		// monthCard15 it is 6 × 86,400,000 = 518,400,000 ms, giving the date six days after the
		// buy date. Returns null while no card type is set.
		return getCardType() == null ? null : DateUtil.formatMillis(
				DateUtil.parseToMillis(buyTime, "yyyy-MM-dd") + 
				MonthCardType.getDays(getCardType()) * 24 * 60 * 60 * 1000
				, "yyyy-MM-dd");
	}

	public void recordBuyTime() {
		buyTime = DateUtil.getCurrentDate();
		editor.putString("buyTime", buyTime);
		editor.commit();
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public void addReceiveTime() {
		// Prepends today's date, so entries run newest first; the first call on an empty string
		// leaves a trailing comma, e.g. "B," and then "C,B,".
		receiveTime = DateUtil.getCurrentDate() + "," + getReceiveTime();
		editor.putString("getTime", receiveTime);
		editor.commit();
	}
	
	public void clearReceiveTime() {
		editor.putString("getTime", "");
		editor.commit();
	}

	public boolean isShowDialog() {
		return showDialog;
	}

	public String getAward() {
		return award;
	}
	
}
