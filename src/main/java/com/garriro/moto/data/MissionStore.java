/*
 * Persists mission progress in one private SharedPreferences file through a lazily created
 * singleton. On the first getInstance call it reads the jobs date and six counters into fields.
 * The getters return those cached copies, and each setter updates its field and commits at once.
 * Each mission is stored as a JSON string under "job" plus its id: saveJob writes it, and loadJob
 * reads it back through parseJob, so those two must use the same keys.
 */
package com.garriro.moto.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.model.Mission;
import com.garriro.moto.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务读取和保存类
 */
@SuppressLint("NewApi")
public class MissionStore {
	// 日志处理
	private static Logger2 log = Logger2.getLogger(MissionStore.class);

	/** 单实例 */
	private static MissionStore instance;
	/** app上下文 */
	private Context context;
	/** 对象接口配置 */
	private SharedPreferences prefs;
	/** 编辑接口 */
	private SharedPreferences.Editor editor;

	/** 任务获取日期 */
	private String jobsDate;
	/** 累计游戏次数 */
	private int playTimes;
	/** 累计获得金币数目 */
	private int addGold;
	/** 火箭命中次数 */
	private int rocketHit;
	/** 防御火箭次数 */
	private int defenseRocket;
	/** 累计游戏时间 */
	private int playTotalTime;
	/** 最好成绩 */
	private int bestScore;

	/**
	 * 获取单实例引用
	 * 
	 * @return 单实例引用
	 */
	public static MissionStore getInstance(Context context) {
		// The context and preferences are fixed by the first call; later calls return the same
		// instance and ignore their argument.
		if (instance == null) {
			instance = new MissionStore();
			instance.context = context;
			// All counters and missions share the private "task_01" preferences file, so
			// renaming it loses every saved value.
			instance.prefs = instance.context.getSharedPreferences(
					"task_01", Context.MODE_PRIVATE);
			instance.editor = instance.prefs.edit();
			// When a key is absent the defaults apply: an empty jobsDate and zero counters.
			instance.jobsDate = instance.prefs.getString(
					"jobsDate", "");
			instance.playTimes = instance.prefs.getInt(
					"playTimes", 0);
			instance.addGold = instance.prefs.getInt("addGold",
					0);
			instance.rocketHit = instance.prefs.getInt(
					"rocketHit", 0);
			instance.defenseRocket = instance.prefs.getInt(
					"defenseRocket", 0);
			instance.playTotalTime = instance.prefs.getInt(
					"playTotalTime", 0);
			instance.bestScore = instance.prefs.getInt(
					"bestScore", 0);
		}
		return instance;
	}

	/**
	 * 加载任务从本地文件
	 */
	public Mission loadJob(int missionId) throws JSONException {
		// A key never saved yields "{}", on which parseJob throws JSONException for the absent id.
		// loadMissions catches this and falls back to its defaults.
		return parseJob(instance.prefs.getString("job"
				+ missionId, "{}"));
	}

	/**
	 * 保存任务到本地文件
	 * 
	 * @param job
	 *            任务
	 * @return 保存的任务, 失败时为null
	 */
	public Mission saveJob(Mission job) {
		// Throws NullPointerException both for null and for an id of zero or below. Null is
		// returned only when building the JSON fails.
		if (job == null || job.getMissionId() <= 0)
			throw new NullPointerException("Job is null!");
		JSONObject obj = new JSONObject();
		try {
			// The JSON key names differ from the getters: award holds the completed flag,
			// awardNumber the reward gems, targetNumber the reward coins, and groupId the
			// progress.
			obj.put("id", job.getMissionId());
			obj.put("award", job.isCompleted());
			obj.put("awardNumber", job.getRewardGems());
			// Enums are stored by ordinal, so reordering those enum constants changes the meaning
			// of entries already saved.
			obj.put("awardType", job.getAwardItem().ordinal());
			obj.put("description", job.getDescription());
			obj.put("targetNumber", job.getRewardCoins());
			obj.put("title", job.getTitle());
			obj.put("type",
					job.getConditionType().ordinal());
			obj.put("targetType",
					job.getMissionType().ordinal());
			obj.put("groupId", job.getProgress());

			log.debug("save mission to file Json:" + obj.toString());
			instance.editor.putString("job" + job.getMissionId(),
					obj.toString());
			// commit writes synchronously, so saving every mission costs one commit per entry.
			instance.editor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
			job = null;
		}
		return job;
	}

	/**
	 * 从Json字符串中读取任务信息
	 * 
	 * @param inputJson
	 *            json格式输入
	 * @return 任务信息
	 * @throws JSONException
	 */
	public Mission parseJob(String inputJson) throws JSONException {
		log.debug("Mission json to java,JSON:" + inputJson);
		Mission job = new Mission();
		// Each field is read with a getter that throws JSONException when its key is missing or
		// has the wrong type, so a partial entry fails as a whole instead of yielding defaults.
		JSONObject obj = new JSONObject(inputJson);
		job.setMissionId(obj.getInt("id"));
		job.setCompleted(obj.getBoolean("award"));
		job.setRewardGems(obj.getInt("awardNumber"));
		// awardType, type and targetType come back as the ordinals saveJob wrote and are passed to
		// the setters as ints.
		job.setAwardItem(obj.getInt("awardType"));
		job.setDescription(obj.getString("description"));
		job.setRewardCoins(obj.getInt("targetNumber"));
		job.setTitle(obj.getString("title"));
		job.setConditionType(obj.getInt("type"));
		job.setMissionType(obj.getInt("targetType"));
		job.setProgress(obj.getInt("groupId"));
		return job;
	}

	/** 任务获取日期 */
	public String getJobsDate() {
		return jobsDate;
	}

	/** 保存任务获取日期 */
	public void saveJobsDate() {
		// The cached jobsDate field is updated first, then persisted, so getJobsDate matches what
		// was just stored.
		this.jobsDate = DateUtil.getCurrentDate();
		instance.editor.putString("jobsDate",
				this.jobsDate);
		instance.editor.commit();
	}

	/**
	 * 累计游戏次数
	 */
	public void setPlayTimes(int val) {
		// The cached field and the preferences are updated together so the getter returns the
		// committed value; every setter below follows the same pattern.
		this.playTimes = val;
		instance.editor.putInt("playTimes", this.playTimes);
		instance.editor.commit();
	}

	/**
	 * 累计游戏次数
	 */
	public int getPlayTimes() {
		return playTimes;
	}

	/**
	 * 累计获得金币数目
	 */
	public void setAddGold(int val) {
		this.addGold = val;
		instance.editor.putInt("addGold", this.addGold);
		instance.editor.commit();
	}

	/**
	 * 累计获得金币数目
	 */
	public int getAddGold() {
		return addGold;
	}

	/**
	 * 火箭命中次数
	 */
	public void setRocketHit(int val) {
		this.rocketHit = val;
		instance.editor.putInt("rocketHit", this.rocketHit);
		instance.editor.commit();
	}

	/**
	 * 火箭命中次数
	 */
	public int getRocketHit() {
		return rocketHit;
	}

	public void setDefenseRocket(int defenseRocket) {
		this.defenseRocket = defenseRocket;
		instance.editor.putInt("defenseRocket",
				this.defenseRocket);
		instance.editor.commit();
	}

	/**
	 * 防御火箭次数
	 */
	public int getDefenseRocket() {
		return defenseRocket;
	}

	/**
	 * 累计游戏时间
	 */
	public void setPlayTotalTime(int val) {
		this.playTotalTime = val;
		instance.editor.putInt("playTotalTime",
				this.playTotalTime);
		instance.editor.commit();
	}

	/**
	 * 累计游戏时间
	 */
	public int getPlayTotalTime() {
		return playTotalTime;
	}

	/**
	 * 最好成绩
	 */
	public void setBestScore(int val) {
		this.bestScore = val;
		instance.editor
				.putInt("bestScore", this.bestScore);
		instance.editor.commit();
	}

	/**
	 * 最好成绩
	 */
	public int getBestScore() {
		return bestScore;
	}
}
