/*
 * Tracks the player's running counters and a list of missions, decides whether each mission's goal
 * is met, and grants its reward. init must run first. It stores the Context, copies the counters
 * out of the MissionStore singleton, and fills the list either from saved JSON entries or from a
 * built-in default set. Counters and the list live in static fields shared by every caller.
 * isMissionMet and completeMission dispatch on the mission type to the same private checks, and
 * grantReward hands the reward to GameData. Nothing is written back until saveMissions copies the
 * counters and every mission to the store.
 */
package com.garriro.moto.data;

import android.annotation.SuppressLint;
import android.content.Context;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.config.BasicKey;
import com.garriro.moto.model.GameMode;
import com.garriro.moto.model.Mission;
import com.garriro.moto.model.MissionType;
import com.garriro.moto.model.Stage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 任务管理
 */
@SuppressLint("UseSparseArrays")
public class MissionManager {
	// 日志处理
	private static Logger2 log = Logger2.getLogger(MissionManager.class);
	/** 任务列表 */
	private static List<Mission> missions;

	/**
	 * Set by init. loadMissions and saveMissions pass it to MissionStore.getInstance, which only
	 * uses it when the singleton is first created.
	 */
	public static Context context;

	/** 累计游戏次数 */
	public static int playTimes;
	/** 累计获得金币数目 */
	public static int addGold;
	/** 火箭命中次数 */
	public static int rocketHit;
	/** 防御火箭次数 */
	public static int defenseRocket;
	/** 累计游戏时间 */
	public static int playTotalTime;
	/** 最好成绩 */
	public static int bestScore;

	static {
		// Created once at class load and never replaced. loadMissions appends to it,
		// loadDefaultMissions clears and refills it, and getMissions hands out this same object.
		missions = new ArrayList();
	}

	/**
	 * 查找Id的下一个未完成任务
	 * 
	 * @param id
	 *            任务Id
	 * @return 下一个未完成任务, 没有时为null
	 */
	public static Mission findMission(int id) {
		// Looks for the entry whose id is one above the given id and that is not completed. It
		// returns null when id is 1 or no such entry exists. For example, id 5 searches for id 6;
		// if mission 6 is already completed, the loop runs to the end and yields null even when
		// later ids are open.
		Mission mission = null;
		if (id == 1) {
			return mission;
		}
		int goalId = id + 1;
		Iterator iterator = missions.iterator();
		// The loop ends either by returning null when the iterator runs out or by breaking on the
		// first match, so a non-matching entry is never returned.
		do {
			if (!iterator.hasNext())
				return null;
			mission = (Mission) iterator.next();
			if (goalId == mission.getMissionId() && !mission.isCompleted())
				break;
		} while (true);
		return mission;
	}

	/**
	 * 加载任务列表
	 */
	public static void loadMissions() {
		log.info("Loading mission list");
		MissionStore store = MissionStore.getInstance(context);

		// An empty jobsDate is what the store holds when no date has been saved. In that case the
		// default list is built and a date recorded, so later runs take the saved-entry path
		// instead.
		if ("".equals(store.getJobsDate())) {
			loadDefaultMissions();
			store.saveJobsDate();
		} else {
			// The ids read here, 1 and 3 through 26, are the ids loadDefaultMissions builds. A key
			// never saved comes back as "{}", parseJob throws on the missing id, and control drops
			// to the catch block. Entries are appended without clearing the list first.
			try {
				// 加载本地存储的任务
				missions.add(store.loadJob(1));
				missions.add(store.loadJob(3));
				missions.add(store.loadJob(4));
				missions.add(store.loadJob(5));
				missions.add(store.loadJob(6));
				missions.add(store.loadJob(7));
				missions.add(store.loadJob(8));
				missions.add(store.loadJob(9));
				missions.add(store.loadJob(10));
				missions.add(store.loadJob(11));
				missions.add(store.loadJob(12));
				missions.add(store.loadJob(13));
				missions.add(store.loadJob(14));
				missions.add(store.loadJob(15));
				missions.add(store.loadJob(16));
				missions.add(store.loadJob(17));
				missions.add(store.loadJob(18));
				missions.add(store.loadJob(19));
				missions.add(store.loadJob(20));
				missions.add(store.loadJob(21));
				missions.add(store.loadJob(22));
				missions.add(store.loadJob(23));
				missions.add(store.loadJob(24));
				missions.add(store.loadJob(25));
				missions.add(store.loadJob(26));
			} catch (Exception e) {
				log.error("Loading mission list error from file");
				e.printStackTrace();
				// loadDefaultMissions clears the list first, so entries added before the failing
				// id are dropped rather than mixed with the defaults.
				loadDefaultMissions();
				store.saveJobsDate();
			}
		}
	}

	/**
	 * 初始化
	 */
	public static void init(Context ctx) {
		log.info("Init mission variable");
		// The static context has to be set here because loadMissions, called below, reads it
		// rather than taking a parameter.
		context = ctx;
		MissionStore store = MissionStore.getInstance(context);
		// The values come from the store's cached fields, which hold what preferences contained
		// when the singleton was created, or what was last set.
		addGold = store.getAddGold();
		bestScore = store.getBestScore();
		defenseRocket = store.getDefenseRocket();
		playTimes = store.getPlayTimes();
		playTotalTime = store.getPlayTotalTime();
		rocketHit = store.getRocketHit();
		// Missions load after the counters. On the saved-entry path loadMissions appends to the
		// existing list, so another init call adds the saved entries again.
		loadMissions();
		log.info("Init mission variable finished!");
	}

	/**
	 * 判断任务目标是否达成
	 * 
	 * @param mission
	 *            任务
	 */
	public static boolean isMissionMet(Mission mission) {
		boolean result = false;
		// A null or completed mission, or a type with no branch below, gives false. The counter
		// types compare a counter against getRewardCoins, and all five fist types share
		// isFistChallengeMet.
		if (mission == null || mission.isCompleted())
			return result;

		if (mission.getMissionType() == MissionType.playTimes) {
			result = hasEnoughPlayTimes(mission);
		} else if (mission.getMissionType() == MissionType.addGold) {
			result = hasEnoughGold(mission);
		} else if (mission.getMissionType() == MissionType.rocketHit) {
			result = hasEnoughRocketHit(mission);
		} else if (mission.getMissionType() == MissionType.defenseRocket) {
			result = hasEnoughDefenseRocket(mission);
		} else if (mission.getMissionType() == MissionType.fistBeforeThree) {
			result = isFistChallengeMet(mission);
		} else if (mission.getMissionType() == MissionType.fistBeforeFive) {
			result = isFistChallengeMet(mission);
		} else if (mission.getMissionType() == MissionType.fistBeforeTen) {
			result = isFistChallengeMet(mission);
		} else if (mission.getMissionType() == MissionType.fistBeforeFifteen) {
			result = isFistChallengeMet(mission);
		} else if (mission.getMissionType() == MissionType.fistBeforeTwenty) {
			result = isFistChallengeMet(mission);
		} else if (mission.getMissionType() == MissionType.missionAward) {
			result = isMissionAwardMet(mission);
		}
		return result;
	}

	/**
	 * 保存任务列表到本地
	 */
	public static void saveMissions() {
		log.info("Save mission variable to file");
		MissionStore store = MissionStore.getInstance(context);

		// Each setter commits its own edit, so six commits happen here before one more per
		// mission.
		store.setAddGold(addGold);
		store.setBestScore(bestScore);
		store.setDefenseRocket(defenseRocket);
		store.setPlayTimes(playTimes);
		store.setPlayTotalTime(playTotalTime);
		store.setRocketHit(rocketHit);

		// saveJob throws NullPointerException for a mission whose id is zero or below, which stops
		// the loop with the earlier entries already committed.
		for (Object obj : missions) {
			Mission mission = (Mission) obj;
			store.saveJob(mission);
		}
		log.info("Save mission variable to file finished!");
	}

	/**
	 * 更新最佳分数
	 */
	public static void updateBestScore(int score) {
		// Only the in-memory value changes; it reaches preferences at the next saveMissions. An
		// equal or lower score leaves it unchanged.
		if (bestScore < score) {
			bestScore = score;
		}
	}

	/**
	 * 达成目标并获得奖励
	 * 
	 * @param mission
	 *            任务
	 * @return true:目标达成并获得奖励的成功,false:目标达成失败或奖励失败
	 */
	public static boolean completeMission(Mission mission) {
		// Runs the same per-type checks as isMissionMet and, on success, returns grantReward's
		// result. A null mission, an unmet goal or a type with no branch yields false. isCompleted
		// is not tested here, so only the fist and award checks turn away an already completed
		// mission.
		if (mission != null) {
			if (mission.getMissionType() == MissionType.playTimes) {
				if (hasEnoughPlayTimes(mission)) {
					return grantReward(mission);
				}
			} else if (mission.getMissionType() == MissionType.addGold) {
				if (hasEnoughGold(mission)) {
					return grantReward(mission);
				}
			} else if (mission.getMissionType() == MissionType.rocketHit) {
				if (hasEnoughRocketHit(mission)) {
					return grantReward(mission);
				}
			} else if (mission.getMissionType() == MissionType.defenseRocket) {
				if (hasEnoughDefenseRocket(mission)) {
					return grantReward(mission);
				}
			} else if (mission.getMissionType() == MissionType.fistBeforeThree) {
				if (isFistChallengeMet(mission)) {
					return grantReward(mission);
				}
			} else if (mission.getMissionType() == MissionType.fistBeforeFive) {
				if (isFistChallengeMet(mission)) {
					return grantReward(mission);
				}
			} else if (mission.getMissionType() == MissionType.fistBeforeTen) {
				if (isFistChallengeMet(mission)) {
					return grantReward(mission);
				}
			} else if (mission.getMissionType() == MissionType.fistBeforeFifteen) {
				if (isFistChallengeMet(mission)) {
					return grantReward(mission);
				}
			} else if (mission.getMissionType() == MissionType.fistBeforeTwenty) {
				if (isFistChallengeMet(mission)) {
					return grantReward(mission);
				}
			} else if (mission.getMissionType() == MissionType.missionAward) {
				if (isMissionAwardMet(mission)) {
					return grantReward(mission);
				}
			}
		}
		return false;
	}

	/**
	 * 获取任务列表
	 * 
	 * @return missions
	 */
	public static List<Mission> getMissions() {
		// Returns the live list, not a copy, so changes made by callers are what saveMissions
		// later writes.
		return missions;
	}

	/**
	 * 完成任务获得奖励
	 * 
	 * @param mission
	 *            有效任务
	 * @return true: 任务完成，奖励获得正常;false: 任务完成,奖励获得失败
	 */
	public static boolean grantReward(Mission mission) {
		boolean result = false;
		// The mission is marked completed before the reward is paid. It stays completed even when
		// the GameData call returns false or the award item matches no branch.
		mission.setCompleted(true);
		// getRewardGems is the amount paid, and the award item picks which GameData method
		// receives it. Every branch passes false as the second argument.
		if (mission.getAwardItem() == BasicKey.KEY_COIN) {
			result = GameData.addCoinsAndSave(mission.getRewardGems(), false);
		} else if (mission.getAwardItem() == BasicKey.KEY_ROCKET) {
			result = GameData.addCredits(mission.getRewardGems(), false);
		} else if (mission.getAwardItem() == BasicKey.KEY_SAFE) {
			result = GameData.addFuel(mission.getRewardGems(), false);
		} else if (mission.getAwardItem() == BasicKey.KEY_SPEED) {
			result = GameData.addTokens(mission.getRewardGems(), false);
		}
		return result;
	}

	/**
	 * 加载默认任务列表
	 */
	private static void loadDefaultMissions() {
		log.error("Loading mission list from variable");
		// Builds 25 entries with ids 1 and 3 through 26, the same ids loadMissions reads back. All
		// of them are missionAward missions in Challenge mode paid with KEY_COIN.
		Mission[] problems = { new Mission(1, 1, "单次关卡奖励：",
				"第1关首次夺冠奖励10万金币", GameMode.Challenge,
				MissionType.missionAward, 0, 100000, BasicKey.KEY_COIN, false),
				new Mission(3, 1, "单次关卡奖励：", "第2关首次夺冠奖励20万金币",
						GameMode.Challenge, MissionType.missionAward, 2,
						200000, BasicKey.KEY_COIN, false),
				new Mission(4, 1, "单次关卡奖励：", "第3关首次夺冠奖励30万金币",
						GameMode.Challenge, MissionType.missionAward, 3,
						300000, BasicKey.KEY_COIN, false),
				new Mission(5, 1, "单次关卡奖励：", "第4关首次夺冠奖励40万金币",
						GameMode.Challenge, MissionType.missionAward, 4,
						400000, BasicKey.KEY_COIN, false),
				new Mission(6, 1, "单次关卡奖励：", "第5关首次夺冠奖励50万金币",
						GameMode.Challenge, MissionType.missionAward, 5,
						500000, BasicKey.KEY_COIN, false),
				new Mission(7, 1, "单次关卡奖励：", "第6关首次夺冠奖励60万金币",
						GameMode.Challenge, MissionType.missionAward, 6,
						600000, BasicKey.KEY_COIN, false),
				new Mission(8, 1, "单次关卡奖励：", "第7关首次夺冠奖励70万金币",
						GameMode.Challenge, MissionType.missionAward, 7,
						700000, BasicKey.KEY_COIN, false),
				new Mission(9, 1, "单次关卡奖励：", "第8关首次夺冠奖励80万金币",
						GameMode.Challenge, MissionType.missionAward, 8,
						800000, BasicKey.KEY_COIN, false),
				new Mission(10, 1, "单次关卡奖励：", "第9关首次夺冠奖励90万金币",
						GameMode.Challenge, MissionType.missionAward, 9,
						900000, BasicKey.KEY_COIN, false),
				new Mission(11, 1, "单次关卡奖励：", "第10关首次夺冠奖励100万金币",
						GameMode.Challenge, MissionType.missionAward, 10,
						1000000, BasicKey.KEY_COIN, false),
				new Mission(12, 1, "单次关卡奖励：", "第11关首次夺冠奖励110万金币",
						GameMode.Challenge, MissionType.missionAward, 11,
						1100000, BasicKey.KEY_COIN, false),
				new Mission(13, 1, "单次关卡奖励：", "第12关首次夺冠奖励120万金币",
						GameMode.Challenge, MissionType.missionAward, 12,
						1200000, BasicKey.KEY_COIN, false),
				new Mission(14, 1, "单次关卡奖励：", "第13关首次夺冠奖励130万金币",
						GameMode.Challenge, MissionType.missionAward, 13,
						1300000, BasicKey.KEY_COIN, false),
				new Mission(15, 1, "单次关卡奖励：", "第14关首次夺冠奖励140万金币",
						GameMode.Challenge, MissionType.missionAward, 14,
						1400000, BasicKey.KEY_COIN, false),
				new Mission(16, 1, "单次关卡奖励：", "第15关首次夺冠奖励150万金币",
						GameMode.Challenge, MissionType.missionAward, 15,
						1500000, BasicKey.KEY_COIN, false),
				new Mission(17, 1, "单次关卡奖励：", "第16关首次夺冠奖励160万金币",
						GameMode.Challenge, MissionType.missionAward, 16,
						1600000, BasicKey.KEY_COIN, false),
				new Mission(18, 1, "单次关卡奖励：", "第17关首次夺冠奖励170万金币",
						GameMode.Challenge, MissionType.missionAward, 17,
						1700000, BasicKey.KEY_COIN, false),
				new Mission(19, 1, "单次关卡奖励：", "第18关首次夺冠奖励180万金币",
						GameMode.Challenge, MissionType.missionAward, 18,
						1800000, BasicKey.KEY_COIN, false),
				new Mission(20, 1, "单次关卡奖励：", "第19关首次夺冠奖励190万金币",
						GameMode.Challenge, MissionType.missionAward, 19,
						1900000, BasicKey.KEY_COIN, false),
				new Mission(21, 1, "单次关卡奖励：", "第20关首次夺冠奖励200万金币",
						GameMode.Challenge, MissionType.missionAward, 20,
						2000000, BasicKey.KEY_COIN, false),
				new Mission(22, 1, "单次关卡奖励：", "第21关首次夺冠奖励210万金币",
						GameMode.Challenge, MissionType.missionAward, 21,
						2100000, BasicKey.KEY_COIN, false),
				new Mission(23, 1, "单次关卡奖励：", "第22关首次夺冠奖励220万金币",
						GameMode.Challenge, MissionType.missionAward, 22,
						2200000, BasicKey.KEY_COIN, false),
				new Mission(24, 1, "单次关卡奖励：", "第23关首次夺冠奖励230万金币",
						GameMode.Challenge, MissionType.missionAward, 23,
						2300000, BasicKey.KEY_COIN, false),
				new Mission(25, 1, "单次关卡奖励：", "第24关首次夺冠奖励240万金币",
						GameMode.Challenge, MissionType.missionAward, 24,
						2400000, BasicKey.KEY_COIN, false),
				new Mission(26, 1, "单次关卡奖励：", "第25关首次夺冠奖励250万金币",
						GameMode.Challenge, MissionType.missionAward, 25,
						2500000, BasicKey.KEY_COIN, false) };
		// Clearing first lets this serve both the first run and recovery after a partial load from
		// storage.
		missions.clear();

		for (Mission problem : problems) {
			missions.add(problem);
		}
	}

	/**
	 * Each counter check treats getRewardCoins as the target count. For example, playTimes 10
	 * meets a target of 10 but not one of 11.
	 */
	private static boolean hasEnoughGold(Mission mission) {
		return addGold >= mission.getRewardCoins();
	}

	private static boolean hasEnoughPlayTimes(Mission mission) {
		return playTimes >= mission.getRewardCoins();
	}

	private static boolean hasEnoughRocketHit(Mission mission) {
		return rocketHit >= mission.getRewardCoins();
	}

	private static boolean hasEnoughDefenseRocket(Mission mission) {
		return defenseRocket >= mission.getRewardCoins();
	}

	/**
	 * 指定关卡首次通过的奖励检测
	 * 
	 * @param mission
	 *            任务
	 * @return false:任务未达成
	 */
	private static boolean isFistChallengeMet(Mission mission) {
		// Scans the stages from 0 through the target index. A stage whose index is 1 is skipped;
		// every other stage must have exactly one star and be unlocked. For a target of 2, stages
		// 0, 1 and 2 are checked. A target at or past the road array length, or a completed
		// mission, gives false without indexing.
		boolean result = false;
		if (mission.getRewardCoins() < GameData.getRoadArray().length
				&& !mission.isCompleted()) {
			// Adding 1 makes the target index itself part of the scan.
			for (int i = 0; i < mission.getRewardCoins() + 1; i++) {
				Stage stage = GameData.getRoadArray()[i];
				if (stage.getIndex() != 1
						&& (stage.getStars() != 1 || !stage.isUnlocked())) {
					return result;
				}
			}
			result = true;
		}
		return result;
	}

	/**
	 * 指定关卡夺取冠军
	 * 
	 * @param mission
	 *            任务
	 * @return false:任务未达成
	 */
	private static boolean isMissionAwardMet(Mission mission) {
		// Checks only the single stage at the target index, unlike isFistChallengeMet, which
		// checks every stage up to it. The bound test guards the array access, so a target of 25
		// needs at least 26 stages.
		boolean result = false;
		if (mission.getRewardCoins() < GameData.getRoadArray().length
				&& !mission.isCompleted()) {
			Stage stage = GameData.getRoadArray()[mission.getRewardCoins()];
			// All three conditions must hold: index not 1, exactly one star, and unlocked.
			if (stage.getIndex() != 1 && stage.getStars() == 1
					&& stage.isUnlocked()) {
				result = true;
			}
		}
		return result;
	}
}
