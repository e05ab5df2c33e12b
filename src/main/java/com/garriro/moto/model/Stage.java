/*
 * Describes one race stage: its track physics object, lap count, drawable resource ids for sky,
 * previews and minimap, score thresholds, difficulty, lock state, and progress values such as
 * stars and best score. Every constructor stamps the stage with the current value of a shared
 * static counter and then increments it, so index records creation order. createStages resets that
 * counter to zero and builds a fixed table of 26 stages, which therefore carry indices 0 to 25
 * matching their array slots.
 */
package com.garriro.moto.model;

import android.content.Context;
import android.content.res.Resources;

import com.garriro.moto.data.GameConfig;
import com.garriro.moto.track.PhysicsState;
import com.garriro.moto.track2.CityMapData;
import com.garriro.moto.track2.TrackData;
import com.garriro.moto.track2.TrackLayout;
import com.garriro.moto.track2.TrackLayoutProvider;
import com.garriro.moto.track2.TrackTable;
import com.garriro.moto.track2.TrackTerrain;
import com.hzlh.blmthd.R;

import java.io.Serializable;

public class Stage implements Serializable {

	/**
	 * Shared by every Stage; the constructors only read and increment it, and only createStages
	 * sets it back to 0, so stages built outside that call continue the numbering.
	 */
	public static int instanceCounter = 0;

	/**
	 * createStages passes a newly created track object for each stage, even when two stages use
	 * the same track class.
	 */
	private PhysicsState track;
	private int laps;
	/**
	 * Neither constructor sets this; it stays 0 until setStars is called.
	 */
	private int stars;
	private int skyImage;
	private int skyTopImage;
	private int previewBig;
	private int previewSmall;
	private int minimap;
	private int minimapIcon;
	/**
	 * createStages passes 0 for the first stage and -1 for all others, and penalty is 0 in every
	 * stage it builds.
	 */
	private int bonus;
	private int penalty;

	/**
	 * In every stage from createStages, mid is half of top and low is a quarter of it, for example
	 * 10000, 5000 and 2500 for the first stage.
	 */
	private int thresholdTop;
	private int thresholdMid;
	private int thresholdLow;

	private boolean unlocked;
	private int timeLimit;
	/**
	 * Both constructors can leave this at -1, and every stage createStages builds has goal -1.
	 */
	private int goal;
	/**
	 * Position in creation order, copied from instanceCounter at construction.
	 */
	private int index;
	private int maxPlayers;

	private Difficulty difficulty;
	private int nameResource;

	private int category;
	/**
	 * Like stars, this starts at 0 and changes only through its setter.
	 */
	private int bestScoreMs;

	/**
	 * Leaves stages locked with no time limit and goal -1; thresholds are passed top, mid, low.
	 */
	public Stage(PhysicsState track,
                 int laps,
                 int skyImage,
                 int skyTopImage,
                 int previewBig,
                 int previewSmall,
                 int minimap,
                 int minimapIcon,
                 int bonus,
                 int penalty,
                 int thresholdTop,
                 int thresholdMid,
                 int thresholdLow,
                 int maxPlayers,
                 Difficulty difficulty,
                 int nameResource,
                 int category) {
		this.laps = laps;
		this.track = track;
		this.skyImage = skyImage;
		this.skyTopImage = skyTopImage;
		this.previewBig = previewBig;
		this.previewSmall = previewSmall;
		this.minimap = minimap;
		this.minimapIcon = minimapIcon;
		this.bonus = bonus;
		this.penalty = penalty;
		this.unlocked = false;
		this.timeLimit = 0;
		this.goal = -1;
		this.thresholdTop = thresholdTop;
		this.thresholdMid = thresholdMid;
		this.thresholdLow = thresholdLow;
		this.maxPlayers = maxPlayers;
		this.difficulty = difficulty;
		this.nameResource = nameResource;
		this.category = category;
		// Takes the next number from the shared counter; the increment that follows keeps indices
		// distinct within one run of createStages.
		this.index = instanceCounter;
		instanceCounter++;
	}

	/**
	 * Same as the other constructor except that the caller chooses unlocked, timeLimit and goal.
	 * createStages uses it for the last ten stages with a time limit of 720000.
	 */
	public Stage(PhysicsState track, int laps, int skyImage, int skyTopImage, int previewBig, int previewSmall, int minimap, int minimapIcon, int bonus, int penalty,
				 boolean unlocked,
				 int timeLimit,
				 int goal,
				 int thresholdTop,
				 int thresholdMid,
				 int thresholdLow,
				 int maxPlayers,
				 Difficulty difficulty,
				 int nameResource,
				 int category) {
		this.laps = laps;
		this.track = track;
		this.skyImage = skyImage;
		this.skyTopImage = skyTopImage;
		this.previewBig = previewBig;
		this.previewSmall = previewSmall;
		this.minimap = minimap;
		this.minimapIcon = minimapIcon;
		this.bonus = bonus;
		this.penalty = penalty;
		this.unlocked = unlocked;
		this.timeLimit = timeLimit;
		this.goal = goal;
		this.thresholdTop = thresholdTop;
		this.thresholdMid = thresholdMid;
		this.thresholdLow = thresholdLow;
		this.maxPlayers = maxPlayers;
		this.difficulty = difficulty;
		this.nameResource = nameResource;
		this.category = category;

		this.index = instanceCounter;
		instanceCounter++;
	}

	/**
	 * Returns an empty string when context is null or nameResource does not exist, because
	 * Resources.NotFoundException is caught and only logged.
	 */
	public String getLocalizedName(Context context) {
		String localised = "";
		try {
			localised = context == null ? "" : context.getResources().getString(nameResource);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return localised;
	}

	public void setGoal(int goal) {
		this.goal = goal;
	}

	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}

	public int getIndex() {
		return index;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public int getPreviewBig() {
		return previewBig;
	}

	public boolean isUnlocked() {
		return unlocked;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	public int getGoal() {
		return goal;
	}

	public int getThresholdTop() {
		return thresholdTop;
	}

	public int getThresholdMid() {
		return thresholdMid;
	}

	public int getThresholdLow() {
		return thresholdLow;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public int getMinimap() {
		return minimap;
	}

	public int getMinimapIcon() {
		return minimapIcon;
	}

	public int getBonus() {
		return bonus;
	}

	public int getStars() {
		return stars;
	}

	public PhysicsState getTrack() {
		return track;
	}

	public int getLaps() {
		return laps;
	}

	public int getCategory() {
		return category;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public int getSkyImage() {
		return skyImage;
	}

	public int getSkyTopImage() {
		return skyTopImage;
	}

	public int getBestScoreMs() {
		return bestScoreMs;
	}

	public void setBestScoreMs(int bestScoreMs) {
		this.bestScoreMs = bestScoreMs;
	}

	public int getPreviewSmall() {
		return previewSmall;
	}

	/**
	 * Rebuilds the full stage table with fresh objects on each call, resetting instanceCounter
	 * first so the stages get indices 0 to 25 in construction order. The array is sized by
	 * GameConfig.trackLength while 26 slots are filled, so that length must be at least 26; any
	 * extra slots stay null.
	 */
	public static Stage[] createStages() {
		instanceCounter = 0;
		Stage tracks[] = new Stage[GameConfig.trackLength];
		// Every stage built here has 10 laps, max players 2 and category 1, and starts locked. Top
		// thresholds rise from 10000 to 34000: the second and third stages are both at 11000, and
		// each later stage is 1000 higher.
		Stage t1 = new Stage(new TrackLayoutProvider(), 10, R.drawable.sky_ttht, R.drawable.sky_0_top, R.drawable.road_preview_big_ht, R.drawable.road_preview_small_ht, R.drawable.sd_map_ttht, R.drawable.sd_ttht, 0, 0, 10000, 5000, 2500, 2, Difficulty.EASY, R.string.map_name_1, 1);
		// The only stage using TrackTable and the gold sky and previews. Its minimap argument is
		// 0, so getMinimap returns 0 for this stage.
		Stage t2 = new Stage(new TrackTable(), 10, R.drawable.sky_gold, R.drawable.sky_0_top, R.drawable.gold_select_map_big, R.drawable.gold_select_map_small, 0, R.drawable.sd_gold, -1, 0, 11000, 5500, 2750, 2, Difficulty.EASY, R.string.map_name_gold, 1);
		// From here on, the track classes repeat in a fixed cycle of CityMapData, TrackLayout,
		// TrackData, TrackTerrain and TrackLayoutProvider, each paired with its own sky, preview
		// and minimap drawables. Name resource map_name_N goes to stage N+1.
		Stage t3 = new Stage(new CityMapData(), 10, R.drawable.sky_ttcs, R.drawable.sky_0_top, R.drawable.road_preview_big_xz, R.drawable.road_preview_small_xz, R.drawable.sd_map_ttxz, R.drawable.sd_ttcs, -1, 0, 11000, 5500, 2750, 2, Difficulty.EASY, R.string.map_name_2, 1);
		Stage t4 = new Stage(new TrackLayout(), 10, R.drawable.sky_ttql, R.drawable.sky_0_top, R.drawable.road_preview_big_ql, R.drawable.road_preview_small_ql, R.drawable.sd_map_ttql, R.drawable.sd_ttql, -1, 0, 12000, 6000, 3000, 2, Difficulty.EASY, R.string.map_name_3, 1);
		Stage t5 = new Stage(new TrackData(), 10, R.drawable.sky_ttxd, R.drawable.sky_0_top, R.drawable.road_preview_big_xd, R.drawable.road_preview_small_xd, R.drawable.sd_map_ttxd, R.drawable.sd_ttxd, -1, 0, 13000, 6500, 3250, 2, Difficulty.EASY, R.string.map_name_4, 1);
		Stage t6 = new Stage(new TrackTerrain(), 10, R.drawable.sky_ttxc, R.drawable.sky_0_top, R.drawable.road_preview_big_xc, R.drawable.road_preview_small_xc, R.drawable.sd_map_ttxc, R.drawable.sd_ttxc, -1, 0, 14000, 7000, 3500, 2, Difficulty.EASY, R.string.map_name_5, 1);
		// Stages 7 to 11 are NORM, after six EASY stages.
		Stage t7 = new Stage(new TrackLayoutProvider(), 10, R.drawable.sky_ttht, R.drawable.sky_0_top, R.drawable.road_preview_big_ht, R.drawable.road_preview_small_ht, R.drawable.sd_map_ttht, R.drawable.sd_ttht, -1, 0, 15000, 7500, 3750, 2, Difficulty.NORM, R.string.map_name_6, 1);
		Stage t8 = new Stage(new CityMapData(), 10, R.drawable.sky_ttcs, R.drawable.sky_0_top, R.drawable.road_preview_big_xz, R.drawable.road_preview_small_xz, R.drawable.sd_map_ttxz, R.drawable.sd_ttcs, -1, 0, 16000, 8000, 4000, 2, Difficulty.NORM, R.string.map_name_7, 1);
		Stage t9 = new Stage(new TrackLayout(), 10, R.drawable.sky_ttql, R.drawable.sky_0_top, R.drawable.road_preview_big_ql, R.drawable.road_preview_small_ql, R.drawable.sd_map_ttql, R.drawable.sd_ttql, -1, 0, 17000, 8500, 4250, 2, Difficulty.NORM, R.string.map_name_8, 1);
		Stage t10 = new Stage(new TrackData(), 10, R.drawable.sky_ttxd, R.drawable.sky_0_top, R.drawable.road_preview_big_xd, R.drawable.road_preview_small_xd, R.drawable.sd_map_ttxd, R.drawable.sd_ttxd, -1, 0, 18000, 9000, 4500, 2, Difficulty.NORM, R.string.map_name_9, 1);
		Stage t11 = new Stage(new TrackTerrain(), 10, R.drawable.sky_ttxc, R.drawable.sky_0_top, R.drawable.road_preview_big_xc, R.drawable.road_preview_small_xc, R.drawable.sd_map_ttxc, R.drawable.sd_ttxc, -1, 0, 19000, 9500, 4750, 2, Difficulty.NORM, R.string.map_name_10, 1);
		// Stages 12 to 15 are HARD.
		Stage t12 = new Stage(new TrackLayoutProvider(), 10, R.drawable.sky_ttht, R.drawable.sky_0_top, R.drawable.road_preview_big_ht, R.drawable.road_preview_small_ht, R.drawable.sd_map_ttht, R.drawable.sd_ttht, -1, 0, 20000, 10000, 5000, 2, Difficulty.HARD, R.string.map_name_11, 1);
		Stage t13 = new Stage(new CityMapData(), 10, R.drawable.sky_ttcs, R.drawable.sky_0_top, R.drawable.road_preview_big_xz, R.drawable.road_preview_small_xz, R.drawable.sd_map_ttxz, R.drawable.sd_ttcs, -1, 0, 21000, 10500, 5250, 2, Difficulty.HARD, R.string.map_name_12, 1);
		Stage t14 = new Stage(new TrackLayout(), 10, R.drawable.sky_ttql, R.drawable.sky_0_top, R.drawable.road_preview_big_ql, R.drawable.road_preview_small_ql, R.drawable.sd_map_ttql, R.drawable.sd_ttql, -1, 0, 22000, 11000, 5500, 2, Difficulty.HARD, R.string.map_name_13, 1);
		Stage t15 = new Stage(new TrackData(), 10, R.drawable.sky_ttxd, R.drawable.sky_0_top, R.drawable.road_preview_big_xd, R.drawable.road_preview_small_xd, R.drawable.sd_map_ttxd, R.drawable.sd_ttxd, -1, 0, 23000, 11500, 5750, 2, Difficulty.HARD, R.string.map_name_14, 1);
		// VERY_HARD runs from stage 16 to stage 19.
		Stage t16 = new Stage(new TrackTerrain(), 10, R.drawable.sky_ttxc, R.drawable.sky_0_top, R.drawable.road_preview_big_xc, R.drawable.road_preview_small_xc, R.drawable.sd_map_ttxc, R.drawable.sd_ttxc, -1, 0, 24000, 12000, 6000, 2, Difficulty.VERY_HARD, R.string.map_name_15, 1);
		// From stage 17 on, the second constructor is used. These stages are still locked with
		// goal -1, but their time limit is 720000 instead of 0.
		Stage t17 = new Stage(new TrackLayoutProvider(), 10, R.drawable.sky_ttht, R.drawable.sky_0_top, R.drawable.road_preview_big_ht, R.drawable.road_preview_small_ht, R.drawable.sd_map_ttht, R.drawable.sd_ttht, -1, 0, false, 720000, -1, 25000, 12500, 6250, 2, Difficulty.VERY_HARD, R.string.map_name_16, 1);
		Stage t18 = new Stage(new CityMapData(), 10, R.drawable.sky_ttcs, R.drawable.sky_0_top, R.drawable.road_preview_big_xz, R.drawable.road_preview_small_xz, R.drawable.sd_map_ttxz, R.drawable.sd_ttcs, -1, 0, false, 720000, -1, 26000, 13000, 6500, 2, Difficulty.VERY_HARD, R.string.map_name_17, 1);
		Stage t19 = new Stage(new TrackLayout(), 10, R.drawable.sky_ttql, R.drawable.sky_0_top, R.drawable.road_preview_big_ql, R.drawable.road_preview_small_ql, R.drawable.sd_map_ttql, R.drawable.sd_ttql, -1, 0, false, 720000, -1, 27000, 13500, 6750, 2, Difficulty.VERY_HARD, R.string.map_name_18, 1);
		// Stages 20 to 26 all use HARD_OF_ABNORMAL_CONDITION.
		Stage t20 = new Stage(new TrackData(), 10, R.drawable.sky_ttxd, R.drawable.sky_0_top, R.drawable.road_preview_big_xd, R.drawable.road_preview_small_xd, R.drawable.sd_map_ttxd, R.drawable.sd_ttxd, -1, 0, false, 720000, -1, 28000, 14000, 7000, 2, Difficulty.HARD_OF_ABNORMAL_CONDITION, R.string.map_name_19, 1);
		Stage t21 = new Stage(new TrackTerrain(), 10, R.drawable.sky_ttxc, R.drawable.sky_0_top, R.drawable.road_preview_big_xc, R.drawable.road_preview_small_xc, R.drawable.sd_map_ttxc, R.drawable.sd_ttxc, -1, 0, false, 720000, -1, 29000, 14500, 7250, 2, Difficulty.HARD_OF_ABNORMAL_CONDITION, R.string.map_name_20, 1);
		Stage t22 = new Stage(new TrackLayoutProvider(), 10, R.drawable.sky_ttht, R.drawable.sky_0_top, R.drawable.road_preview_big_ht, R.drawable.road_preview_small_ht, R.drawable.sd_map_ttht, R.drawable.sd_ttht, -1, 0, false, 720000, -1, 30000, 15000, 7500, 2, Difficulty.HARD_OF_ABNORMAL_CONDITION, R.string.map_name_21, 1);
		Stage t23 = new Stage(new CityMapData(), 10, R.drawable.sky_ttcs, R.drawable.sky_0_top, R.drawable.road_preview_big_xz, R.drawable.road_preview_small_xz, R.drawable.sd_map_ttxz, R.drawable.sd_ttcs, -1, 0, false, 720000, -1, 31000, 15500, 7750, 2, Difficulty.HARD_OF_ABNORMAL_CONDITION, R.string.map_name_22, 1);
		Stage t24 = new Stage(new TrackLayout(), 10, R.drawable.sky_ttql, R.drawable.sky_0_top, R.drawable.road_preview_big_ql, R.drawable.road_preview_small_ql, R.drawable.sd_map_ttql, R.drawable.sd_ttql, -1, 0, false, 720000, -1, 32000, 16000, 8000, 2, Difficulty.HARD_OF_ABNORMAL_CONDITION, R.string.map_name_23, 1);
		Stage t25 = new Stage(new TrackData(), 10, R.drawable.sky_ttxd, R.drawable.sky_0_top, R.drawable.road_preview_big_xd, R.drawable.road_preview_small_xd, R.drawable.sd_map_ttxd, R.drawable.sd_ttxd, -1, 0, false, 720000, -1, 33000, 16500, 8250, 2, Difficulty.HARD_OF_ABNORMAL_CONDITION, R.string.map_name_24, 1);
		Stage t26 = new Stage(new TrackTerrain(), 10, R.drawable.sky_ttxc, R.drawable.sky_0_top, R.drawable.road_preview_big_xc, R.drawable.road_preview_small_xc, R.drawable.sd_map_ttxc, R.drawable.sd_ttxc, -1, 0, false, 720000, -1, 34000, 17000, 8500, 2, Difficulty.HARD_OF_ABNORMAL_CONDITION, R.string.map_name_25, 1);

		// Slot i holds stage t(i+1), so each stage's array position equals its getIndex value.
		tracks[0] = t1;
		tracks[1] = t2;
		tracks[2] = t3;
		tracks[3] = t4;
		tracks[4] = t5;
		tracks[5] = t6;
		tracks[6] = t7;
		tracks[7] = t8;
		tracks[8] = t9;
		tracks[9] = t10;
		tracks[10] = t11;
		tracks[11] = t12;
		tracks[12] = t13;
		tracks[13] = t14;
		tracks[14] = t15;
		tracks[15] = t16;
		tracks[16] = t17;
		tracks[17] = t18;
		tracks[18] = t19;
		tracks[19] = t20;
		tracks[20] = t21;
		tracks[21] = t22;
		tracks[22] = t23;
		tracks[23] = t24;
		tracks[24] = t25;
		tracks[25] = t26;
		return tracks;
	}
}
