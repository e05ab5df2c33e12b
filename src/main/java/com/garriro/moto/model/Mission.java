/*
 * Serializable record of one mission: id, progress, title and description, the game mode it
 * applies to, its goal kind, coin and gem rewards, an award item and a completed flag. It can be
 * filled through the full constructor with enum values, or created empty and filled by setters.
 * Three of those setters take enum ordinals rather than constants.
 */
package com.garriro.moto.model;

import java.io.Serializable;

import com.garriro.moto.config.BasicKey;

public class Mission implements Serializable {

	private int missionId;
	private int progress;
	private String title;
	private String description;
	private GameMode conditionType;
	private MissionType missionType;
	private int rewardCoins;
	private int rewardGems;
	private BasicKey awardItem;
	private boolean completed;

	/**
	 * Leaves numbers at 0, texts and enums null, and completed false until setters run.
	 */
	public Mission() {
	}

	/**
	 * Takes enum constants directly, whereas setConditionType, setMissionType and setAwardItem
	 * take ordinals.
	 */
	public Mission(int missionId, int progress, String title,
			String description, GameMode conditionType,
			MissionType missionType, int rewardCoins, int rewardGems,
			BasicKey item, boolean completed) {
		this.missionId = missionId;
		this.progress = progress;
		this.title = title;
		this.description = description;
		this.conditionType = conditionType;
		this.missionType = missionType;
		this.rewardCoins = rewardCoins;
		this.rewardGems = rewardGems;
		this.awardItem = item;
		this.completed = completed;
	}

	public int getMissionId() {
		return missionId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public void setMissionId(int missionId) {
		this.missionId = missionId;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRewardCoins(int rewardCoins) {
		this.rewardCoins = rewardCoins;
	}

	public int getRewardCoins() {
		return rewardCoins;
	}

	public void setRewardGems(int rewardGems) {
		this.rewardGems = rewardGems;
	}

	public int getRewardGems() {
		return rewardGems;
	}

	/**
	 * Takes a BasicKey ordinal, so the stored item follows BasicKey's declaration order.
	 */
	public void setAwardItem(int awardItem) {
		this.awardItem = BasicKey.byOrdinal(awardItem);
	}

	public BasicKey getAwardItem() {
		return awardItem;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	/**
	 * The enum is looked up by ordinal, so reordering GameMode changes saved missions.
	 */
	public void setConditionType(int conditionType) {
		this.conditionType = GameMode.fromOrdinal(conditionType);
	}

	public boolean isCompleted() {
		return completed;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * An ordinal outside 0 to 11 leaves missionType null, because MissionType.fromOrdinal returns
	 * null when nothing matches.
	 */
	public void setMissionType(int missionType) {
		this.missionType = MissionType.fromOrdinal(missionType);
	}

	public int getProgress() {
		return progress;
	}

	public GameMode getConditionType() {
		return conditionType;
	}

	public MissionType getMissionType() {
		return missionType;
	}

}
