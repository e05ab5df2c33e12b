/*
 * Accumulates a player's counters, timestamps and event logs, and exposes them under the names
 * PlayDataManager reads and writes as JSON. Counters grow through record and increment methods and
 * are restored through setters. The three JSONArray logs are appended to by record, recordCost and
 * recordPurchase and are created on first use. Several getters hold no state and read live from
 * GameData, as do the carInfoJson, carDriverInfoJson and roadInfoJson builders, which assemble
 * JSON text by string concatenation and then parse it into a JSONArray.
 */
package com.garriro.moto.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.data.GameData;
import com.garriro.moto.util.DateUtil;

public class PlayStats {
	private static Logger2 log = Logger2.getLogger(PlayStats.class);
	/**
	 * Click and play counters start at zero. They change only through setters or by one per record
	 * or increment call, and no upper bound is checked.
	 */
	private int clickStartTimes;
	private String installTime;
	private String lastPlayTime;
	private int playCount;
	private int playNormalCount;
	private int playGoldCount;
	private int playZbCount;
	private int playFinishCount;
	private int playFinishedNormalCount;
	private int playFinishedGoldCount;
	private int playFinishedZbCount;
	private int clickHelpTimes;
	private int clickAboutTimes;
	private int clickSettingTimes;
	private int clickExchangeTimes;
	private int clickRepairTimes;
	private int clickTopTimes;
	private int clickShopTimes;
	private int moreActCount;
	/**
	 * Accumulated play time in milliseconds, restored by PlayDataManager from seconds; nothing in
	 * this class adds to it.
	 */
	private long playTime;

	/**
	 * Event logs are appended to in call order. Each stays null until its first recorded event or
	 * its setter, and nothing here trims them.
	 */
	private JSONArray costInfo;
	private JSONArray playInfo;
	private JSONArray rechargeInfo;


	/**
	 * Each car becomes {"idx":…,"ul":…,"up":…} followed by a comma, and the final character is
	 * deleted before the array is closed. Example: two cars give "[{…},{…}," and then "[{…},{…}]".
	 * With no cars, the deletion removes the opening bracket, the text becomes "]" and parsing
	 * fails, so null is returned, as on any JSONException.
	 */
	public JSONArray carInfoJson() {
		try {
			StringBuffer sb = new StringBuffer();
			MotoModel[] models = GameData.getCars();
			sb.append("[");
			for (MotoModel model : models) {
				sb.append("{\"idx\":" + model.findCarIndex());
				sb.append(",\"ul\":" + model.isUnlocked());
				sb.append(",\"up\":" + model.isRearComplete());
				sb.append("},");
			}

			sb.delete(sb.length() - 1, sb.length());
			sb.append("]");
			log.info("CarInfo:" + sb.toString());
			return new JSONArray(sb.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Same construction as carInfoJson over GameData.getCarArray(), with idx from getRank, ul from
	 * isAvailable and lv from getAccel.
	 */
	public JSONArray carDriverInfoJson() {
		try {
			StringBuffer sb = new StringBuffer();
			RacerCar racerCars[] = GameData.getCarArray();
			sb.append("[");
			for (RacerCar racerCar : racerCars) {
				sb.append("{\"idx\":" + racerCar.getRank());
				sb.append(",\"ul\":" + racerCar.isAvailable());
				sb.append(",\"lv\":" + racerCar.getAccel());
				sb.append("},");
			}
			sb.delete(sb.length() - 1, sb.length());
			sb.append("]");
			log.info("CarDriverInfo:" + sb.toString());
			return new JSONArray(sb.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Unlike the car arrays, rIdx is the array position i, not a value read from the stage.
	 * bstRank comes from getStars and bstTime from getGoal.
	 */
	public JSONArray roadInfoJson() {
		try {
			StringBuffer sb = new StringBuffer();
			Stage stages[] = GameData.getRoadArray();
			sb.append("[");
			for (int i = 0; i < stages.length; i++) {
				Stage stage = stages[i];
				sb.append("{\"rIdx\":" + i);
				sb.append(",\"isUnLock\":" + stage.isUnlocked());
				sb.append(",\"bstRank\":" + stage.getStars());
				sb.append(",\"bstTime\":" + stage.getGoal());
				sb.append("},");
			}
			sb.delete(sb.length() - 1, sb.length());
			sb.append("]");
			log.info("RoadInfo:" + sb.toString());
			return new JSONArray(sb.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public int getClickHelpTimes() {
		return clickHelpTimes;
	}

	public void recordHelpClick() {
		this.clickHelpTimes++;
	}

	public int getClickAboutTimes() {
		return clickAboutTimes;
	}

	public void recordAboutClick() {
		this.clickAboutTimes++;
	}

	public int getClickSettingTimes() {
		return clickSettingTimes;
	}

	public void recordSettingClick() {
		this.clickSettingTimes++;
	}

	public int getClickExchangeTimes() {
		return clickExchangeTimes;
	}

	public void recordRedeemClick() {
		this.clickExchangeTimes++;
	}

	public int getClickRepairTimes() {
		return clickRepairTimes;
	}

	public int getClickTopTimes() {
		return clickTopTimes;
	}

	public void incrementClickTopTimes() {
		this.clickTopTimes++;
	}


	public int getPlayFinishedNormalCount() {
		return playFinishedNormalCount;
	}

	public void incrementPlayFinishedNormalCount() {
		this.playFinishedNormalCount++;
	}

	public int getPlayFinishedGoldCount() {
		return playFinishedGoldCount;
	}

	public void incrementPlayFinishedGoldCount() {
		this.playFinishedGoldCount++;
	}

	public int getPlayFinishedZbCount() {
		return playFinishedZbCount;
	}

	public void incrementPlayFinishedZbCount() {
		this.playFinishedZbCount++;
	}

	public int getPlayFinishCount() {
		return playFinishCount;
	}

	/**
	 * Logs a step-1 entry for the current mode, then bumps the finished counter for Normal,
	 * Tournament or Gold. Any other mode raises only playFinishCount.
	 */
	public void recordPlayFinish() {
		this.playFinishCount++;
		record(GameData.getGameMode().ordinal(), 1);
		switch (GameData.getGameMode()) {
			case Normal:
				incrementPlayFinishedNormalCount();
				break;
			case Tournament:
				incrementPlayFinishedZbCount();
				break;
			case Gold:
				incrementPlayFinishedGoldCount();
				break;
			default:
				break;
		}
	}

	public int getClickShopTimes() {
		return clickShopTimes;
	}

	/**
	 * Only increments the shop click counter, which is saved as clickShopTimes.
	 */
	public void refreshPlayData() {
		this.clickShopTimes++;
	}

	public long getPlayTime() {
		return playTime;
	}

	public int getMoreActCount() {
		return moreActCount;
	}

	public void incrementMoreActCount() {
		this.moreActCount++;
	}

	/**
	 * The session key and the user id come from different GameData members, playerId and
	 * getPlayerName(), and neither is stored here.
	 */
	public String getSessionKey() {
		return GameData.playerId;
	}

	public void setClickStartTimes(int clickStartTimes) {
		this.clickStartTimes = clickStartTimes;
	}

	/**
	 * Appends {"step","t","rIdx","dt","cdIdx"}, with the road index, time and selected index read
	 * from GameData at call time. recordPlay passes step 0 and recordPlayFinish passes step 1,
	 * with t as the mode ordinal. On a JSONException the error is printed and the entry is
	 * dropped.
	 */
	public void record(int gameModel, int step) {
		try {
			if (playInfo == null) {
				playInfo = new JSONArray();
			}
			JSONObject json = new JSONObject();
			json.put("step", step);
			json.put("t", gameModel);
			json.put("rIdx", GameData.getCurRoadIndex());
			json.put("dt", DateUtil.getCurrentDateTime());
			json.put("cdIdx", GameData.getSelectedIndex());
			playInfo.put(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void setPlayTime(long playTime) {
		this.playTime = playTime;
	}

	/**
	 * costType is stored by ordinal, so reordering the CostType constants changes the meaning of
	 * saved entries.
	 */
	public void recordCost(CostType costType, long costNum) {
		try {
			if (costInfo == null) {
				costInfo = new JSONArray();
			}
			JSONObject json = new JSONObject();
			json.put("costType", costType.ordinal());
			json.put("costNum", costNum);
			json.put("dt", DateUtil.getCurrentDateTime());
			costInfo.put(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setInstallTime(String installTime) {
		this.installTime = installTime;
	}

	public void setCostInfo(JSONArray costInfo) {
		this.costInfo = costInfo;
	}

	public String getUserId() {
		return GameData.getPlayerName();
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	/**
	 * Each entry carries the recharge type as "from" and the amount as "fee", plus the current
	 * date-time.
	 */
	public void recordPurchase(int rechargeType, int rechargeNum) {
		try {
			if (rechargeInfo == null) {
				rechargeInfo = new JSONArray();
			}
			JSONObject json = new JSONObject();
			json.put("from", rechargeType);
			json.put("fee", rechargeNum);
			json.put("dt", DateUtil.getCurrentDateTime());
			rechargeInfo.put(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setLastPlayTime(String lastPlayTime) {
		this.lastPlayTime = lastPlayTime;
	}

	public void setPlayInfo(JSONArray playInfo) {
		this.playInfo = playInfo;
	}

	public int getClickStartTimes() {
		return clickStartTimes;
	}

	public void setPlayNormalCount(int playNormalCount) {
		this.playNormalCount = playNormalCount;
	}

	public void setRechargeInfo(JSONArray rechargeInfo) {
		this.rechargeInfo = rechargeInfo;
	}

	public void recordGameStart() {
		this.clickStartTimes++;
	}

	public void setPlayGoldCount(int playGoldCount) {
		this.playGoldCount = playGoldCount;
	}

	public String getInstallTime() {
		return installTime;
	}

	public void setPlayZbCount(int playZbCount) {
		this.playZbCount = playZbCount;
	}

	/**
	 * Keeps an existing install time; only null or empty text is replaced with the current
	 * date-time.
	 */
	public void initInstallTimeIfEmpty() {
		if (StringUtils.isEmpty(this.installTime)) {
			this.installTime = DateUtil.getCurrentDateTime();
		}
	}

	public void setClickHelpTimes(int clickHelpTimes) {
		this.clickHelpTimes = clickHelpTimes;
	}

	/**
	 * getCarNum, getRoadNum, getCurCarIdx and getCurRoadIdx hold no state and return GameData's
	 * current values on each call.
	 */
	public int getCarNum() {
		return GameData.getCarCount();
	}

	public void setClickAboutTimes(int clickAboutTimes) {
		this.clickAboutTimes = clickAboutTimes;
	}

	public int getRoadNum() {
		return GameData.getRoadArray().length;
	}

	public void setClickSettingTimes(int clickSettingTimes) {
		this.clickSettingTimes = clickSettingTimes;
	}

	public int getCurCarIdx() {
		return GameData.getCurCarIndex();
	}

	public void setClickExchangeTimes(int clickExchangeTimes) {
		this.clickExchangeTimes = clickExchangeTimes;
	}

	public int getCurRoadIdx() {
		return GameData.getCurRoadIndex();
	}

	public void setClickRepairTimes(int clickRepairTimes) {
		this.clickRepairTimes = clickRepairTimes;
	}

	/**
	 * Returns indexes joined with ";" including a trailing one, for example "0;2;"; empty when
	 * none match. Selection follows isUnlocked().
	 */
	public String getUnlockedRoadIdx() {
		String unlockedCaridx = "";
		for (int i = 0; i < GameData.getRoadArray().length; i++) {
			if (GameData.getRoadArray()[i].isUnlocked()) {
				unlockedCaridx += i + ";";
			}
		}

		return unlockedCaridx;
	}

	public void setClickTopTimes(int clickTopTimes) {
		this.clickTopTimes = clickTopTimes;
	}

	public String getLastPlayTime() {
		return lastPlayTime;
	}

	public void setPlayFinishedNormalCount(int playFinishedNormalCount) {
		this.playFinishedNormalCount = playFinishedNormalCount;
	}

	/**
	 * installTime is set only once, while lastPlayTime is overwritten on every call.
	 */
	public void refresh() {
		initInstallTimeIfEmpty();
		this.lastPlayTime = DateUtil.getCurrentDateTime();
	}

	public void setPlayFinishedGoldCount(int playFinishedGoldCount) {
		this.playFinishedGoldCount = playFinishedGoldCount;
	}

	public int getPlayCount() {
		return playCount;
	}


	public void setPlayFinishCount(int playFinishCount) {
		this.playFinishCount = playFinishCount;
	}

	/**
	 * Increments playCount, logs a step-0 entry with the mode ordinal, then raises one per-mode
	 * counter for Normal, Tournament or Gold. Any other mode raises only the total. Example: two
	 * Gold starts and one Normal start give playCount 3, playGoldCount 2 and playNormalCount 1.
	 */
	public void recordPlay() {
		this.playCount++;
		record(GameData.getGameMode().ordinal(), 0);
		switch (GameData.getGameMode()) {
			case Normal:
				incrementPlayNormalCount();
				break;
			case Tournament:
				incrementPlayZbCount();
				break;
			case Gold:
				incrementPlayGoldCount();
				break;
			default:
				break;
		}
	}

	public void setPlayFinishedZbCount(int playFinishedZbCount) {
		this.playFinishedZbCount = playFinishedZbCount;
	}

	public int getPlayNormalCount() {
		return playNormalCount;
	}

	public void setClickShopTimes(int clickShopTimes) {
		this.clickShopTimes = clickShopTimes;
	}

	public void incrementPlayNormalCount() {
		this.playNormalCount++;
	}

	public void setMoreActCount(int moreActCount) {
		this.moreActCount = moreActCount;
	}

	public int getPlayGoldCount() {
		return playGoldCount;
	}

	public void incrementPlayGoldCount() {
		this.playGoldCount++;
	}

	public int getPlayZbCount() {
		return playZbCount;
	}

	public void incrementPlayZbCount() {
		this.playZbCount++;
	}

	public JSONArray getCostInfo() {
		return costInfo;
	}

	public JSONArray getPlayInfo() {
		return playInfo;
	}

	public JSONArray getRechargeInfo() {
		return rechargeInfo;
	}

	/**
	 * Uses the same "0;2;" format as getUnlockedRoadIdx, with a trailing separator. Each entry is
	 * the car's findCarIndex() value rather than its array position.
	 */
	public String getUnlockedCarIdx() {
		String unlockedCarName = "";
		for (MotoModel model : GameData.getCars()) {
			if (model.isUnlocked()) {
				unlockedCarName += model.findCarIndex() + ";";
			}
		}
		return unlockedCarName;
	}
}
