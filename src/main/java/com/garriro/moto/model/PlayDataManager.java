/*
 * Loads, holds and saves one process-wide PlayStats as JSON through PlayDataStore. initPlayData
 * must run first: it stores the Context that savePlayData and serializePlayData later hand to
 * PlayDataStore and GameConfig, then parses the stored text into the shared playData. Callers
 * change that object through getPlayData and persist it with savePlayData, which serializes it and
 * writes the string back. The saved JSON carries more than parsePlayData reads back, including
 * current car and road state and settings; those keys are rebuilt from GameData on every save.
 */
package com.garriro.moto.model;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.data.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.PlayDataStore;

public class PlayDataManager {
	/**
	 * Captured once when the class is initialised. tPlayTime adds the uptime elapsed since then to
	 * the loaded total, so the added time counts from class load, not from the last save.
	 */
	public static long startUptime = SystemClock.uptimeMillis();
	private static PlayStats playData;
	private static Logger2 log = Logger2.getLogger(PlayDataManager.class);
	public static Context context;

	/**
	 * A PlayStats is created before any parsing, so a JSONException never makes the result null.
	 * JSON without "userId" returns all defaults, and a missing required key stops parsing while
	 * keeping the fields already read.
	 */
	public static PlayStats parsePlayData(String json) {
		PlayStats playStats = null;
		try {
			playStats = new PlayStats();
			JSONObject obj = new JSONObject(json);
			if (!obj.has("userId"))
				return playStats;
			playStats.setClickStartTimes(obj.getInt("clickStartBtnTimes"));
			playStats.setInstallTime(obj.getString("installTime"));
			playStats.setLastPlayTime(obj.getString("lastPlayTime"));
			playStats.setPlayCount(obj.getInt("playCnt"));
			playStats.setPlayNormalCount(obj.getInt("playNormalCnt"));
			playStats.setPlayGoldCount(obj.getInt("playGoldCnt"));
			playStats.setPlayZbCount(obj.getInt("playZbCnt"));
			playStats.setPlayFinishCount(obj.getInt("playFinishCnt"));
			playStats.setPlayFinishedNormalCount(obj.getInt("playFinishedNormalCnt"));
			playStats.setPlayFinishedGoldCount(obj.getInt("playFinishedGoldCnt"));
			playStats.setPlayFinishedZbCount(obj.getInt("playFinishedZbCnt"));
			// costInfo, playInfo, rechargeInfo and ckMoreAct are optional; each is left at its
			// default when absent.
			if (obj.has("costInfo")) {
				playStats.setCostInfo(obj.getJSONArray("costInfo"));
			}
			if (obj.has("playInfo")) {
				playStats.setPlayInfo(obj.getJSONArray("playInfo"));
			}
			if (obj.has("rechargeInfo")) {
				playStats.setRechargeInfo(obj.getJSONArray("rechargeInfo"));
			}
			playStats.setClickHelpTimes(obj.getInt("clickHelpBtnTimes"));
			playStats.setClickAboutTimes(obj.getInt("clickAboutBtnTimes"));
			playStats.setClickSettingTimes(obj.getInt("clickSettingBtnTimes"));
			playStats.setClickExchangeTimes(obj.getInt("clickExchangeBtnTimes"));
			playStats.setClickRepairTimes(obj.getInt("clickRepairBtnTimes"));
			playStats.setClickTopTimes(obj.getInt("clickTopBtnTimes"));
			playStats.setClickShopTimes(obj.getInt("clickShopTimes"));
			if (obj.has("ckMoreAct")) {
				playStats.setMoreActCount(obj.getInt("ckMoreAct"));
			}
			// tPlayTime is saved in seconds; the play time is held in milliseconds.
			playStats.setPlayTime(obj.getLong("tPlayTime") * 1000);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return playStats;
	}

	public static String serializePlayData(PlayStats playStats) {
		String json = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("userId", playStats.getUserId());
			obj.put("sessionKey", playStats.getSessionKey());
			obj.put("clickStartBtnTimes", playStats.getClickStartTimes());
			obj.put("installTime", playStats.getInstallTime());
			obj.put("unLockedCarIdx", playStats.getUnlockedCarIdx());
			obj.put("carNum", playStats.getCarNum());
			obj.put("roadNum", playStats.getRoadNum());
			obj.put("curCarIdx", playStats.getCurCarIdx());
			obj.put("curRoadIdx", playStats.getCurRoadIdx());
			obj.put("unlockedRoadIdx", playStats.getUnlockedRoadIdx());
			obj.put("lastPlayTime", playStats.getLastPlayTime());
			obj.put("playCnt", playStats.getPlayCount());
			obj.put("playNormalCnt", playStats.getPlayNormalCount());
			obj.put("playGoldCnt", playStats.getPlayGoldCount());
			obj.put("playZbCnt", playStats.getPlayZbCount());
			obj.put("playFinishCnt", playStats.getPlayFinishCount());
			obj.put("playFinishedNormalCnt", playStats.getPlayFinishedNormalCount());
			obj.put("playFinishedGoldCnt", playStats.getPlayFinishedGoldCount());
			obj.put("playFinishedZbCnt", playStats.getPlayFinishedZbCount());
			obj.put("costInfo", playStats.getCostInfo());
			obj.put("carInfo", playStats.carInfoJson());
			obj.put("playInfo", playStats.getPlayInfo());
			obj.put("rechargeInfo", playStats.getRechargeInfo());
			obj.put("clickHelpBtnTimes", playStats.getClickHelpTimes());
			obj.put("clickAboutBtnTimes", playStats.getClickAboutTimes());
			obj.put("clickSettingBtnTimes", playStats.getClickSettingTimes());
			obj.put("clickExchangeBtnTimes", playStats.getClickExchangeTimes());
			obj.put("clickTopBtnTimes", playStats.getClickTopTimes());
			obj.put("clickShopTimes", playStats.getClickShopTimes());
			obj.put("clickRepairBtnTimes", playStats.getClickRepairTimes());
			obj.put("ckMoreAct", playStats.getMoreActCount());
			// Example: a loaded total of 120000 ms plus 30000 ms of uptime since class load writes
			// (30000 + 120000) / 1000 = 150 seconds. Integer division drops any leftover
			// milliseconds.
			obj.put("tPlayTime", (SystemClock.uptimeMillis() - startUptime + playStats.getPlayTime()) / 1000);
			// Needs the Context set by initPlayData.
			GameConfig config = GameConfig.getInstance(context);
			JSONObject settingJo = new JSONObject();
			settingJo.put("bgm", GameData.isMusicPlaying());
			settingJo.put("gm", GameData.isMusicFlag());
			settingJo.put("vi", GameData.vibrFeed);
			settingJo.put("gc", GameData.gameView);
			settingJo.put("cs", config.getGameSensitivity());
			settingJo.put("dq", GameData.screenQuality);
			obj.put("set", settingJo);
			obj.put("ri", playStats.roadInfoJson());
			obj.put("cdi", playStats.carDriverInfoJson());
			json = obj.toString();
		} catch (JSONException e) {
			// On failure json stays null, and savePlayData then hands null to the store.
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Writes the current shared playData. Before initPlayData runs, both context and playData are
	 * still null.
	 */
	public static void savePlayData() {
		PlayDataStore.getInstance(context).setPlayData(serializePlayData(playData));
	}

	public static void initPlayData(Context c) {
		context = c;
		playData = new PlayStats();
		playData = parsePlayData(PlayDataStore.getInstance(c).getPlayData());
		log.debug("PlayData:" + serializePlayData(playData));
	}

	public static PlayStats getPlayData() {
		return playData;
	}


}
