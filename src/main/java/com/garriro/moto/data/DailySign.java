/*
 * Keeps the daily sign-in count and a sign data string in the "day_sign" preferences file, and
 * holds the list of seven coin rewards. The constructor reads both stored values; setSignData and
 * recordSign write through the editor and commit at once. getCurrentReward searches the static
 * rewardList, which stays empty until buildRewards or getRewards fills it.
 */
package com.garriro.moto.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.config.BasicKey;
import com.garriro.moto.model.ScoreRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 每日签到仓库
 */
@SuppressLint("NewApi")
public class DailySign
{
	
	private static Logger2 logger = Logger2.getLogger(DailySign.class);
	
	/** 配置文件 **/
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private Context context;
	/** 已签到次数 **/
	private int signTimes;
	private String signData;
	
	/** 设置奖励列表 **/
	public static List rewardList = new ArrayList();


	/**
	 * Replaces the static rewardList with a fresh list on each call; rewards rise by 5000 coins
	 * per step, from 10000 at id 0 to 40000 at id 6.
	 */
	public static List buildRewards()
	{
		List rewards = new ArrayList();
		rewards.add(new ScoreRecord("0", BasicKey.KEY_COIN, "10000"));
		rewards.add(new ScoreRecord("1", BasicKey.KEY_COIN, "15000"));
		rewards.add(new ScoreRecord("2", BasicKey.KEY_COIN, "20000"));
		rewards.add(new ScoreRecord("3", BasicKey.KEY_COIN, "25000"));
		rewards.add(new ScoreRecord("4", BasicKey.KEY_COIN, "30000"));
		rewards.add(new ScoreRecord("5", BasicKey.KEY_COIN, "35000"));
		rewards.add(new ScoreRecord("6", BasicKey.KEY_COIN, "40000"));
		rewardList = rewards;
		return rewardList;
	}
	
	public DailySign(Context context)
	{
		this.context = context;
		this.prefs = this.context.getSharedPreferences("day_sign", Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
		// Reads -1 when no count has been stored.
		signTimes = this.prefs.getInt("signTimes", -1);
		signData = this.prefs.getString("signData", "");

	}
	
	/**
	 * Returns the first reward whose getAmount equals signTimes - 1, or null when none matches,
	 * which includes the case where rewardList was never built.
	 */
	public ScoreRecord getCurrentReward()
	{
		ScoreRecord current = null;
		Iterator ite = rewardList.iterator();
		while(ite.hasNext())
		{
			ScoreRecord reward = (ScoreRecord) ite.next();
			if(reward.getAmount() == signTimes - 1)
			{
				current = reward;
				break;
			}
		}
		return current;
		
	}
	
	public void recordSign(int signTimes)
	{
		
		this.signTimes++;
		editor.putInt("signTimes", signTimes);
		editor.commit();
	}
	
	public void setSignData(String signData)
	{
		this.signData = signData;
		editor.putString("signData", this.signData);
		editor.commit();
		
	}

	/**
	 * Rebuilds the shared rewardList on every call before returning it, so it also refreshes what
	 * getCurrentReward searches.
	 */
	public List getRewards()
	{
		return buildRewards();
	}

	public int getSignTimes()
	{
		return signTimes;
	}
	
	public String getSignData()
	{
		return signData;
	}
	
}
