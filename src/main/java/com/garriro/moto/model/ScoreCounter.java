package com.garriro.moto.model;

import java.io.Serializable;

import com.garriro.moto.data.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;

/**
 * Keeps the current score, an accumulated total and a pending value.
 * In gold mode the score counts down from the base cash.
 */
public class ScoreCounter implements Serializable{
	/**
	 * lastUpdate keeps only the low 32 bits of the millisecond clock.
	 */
	private int pending;
	private int score = 0;
	private int total = 0;
	private int lastUpdate;
	private int limit;
	
	public ScoreCounter(){
		
	}

	/**
	 * Always 2.
	 */
	public static final int getFixedCount()
	{
		return 2;
	}

	// clears the pending value once it was set more than 100 ms ago
	public void resetPendingIfStale()
	{
		if(pending != 0)
		{
			// Both operands come from the same truncated clock reading, and the subtraction is
			// done in int arithmetic, so the check stays correct when the int value wraps.
			if(((int) System.currentTimeMillis() - lastUpdate) > 100)
			{
				setPending(0);
			}
		}
	}
	
	public void setPending(int pending)
	{
		this.pending = pending;
		lastUpdate = (int) System.currentTimeMillis();
	}
	
	/**
	 * In Gold mode points are subtracted, matching resetScore which starts that mode at the base
	 * cash.
	 */
	public void addScore(long point)
	{
		if(GameData.getGameMode() == GameMode.Gold){
			// The compound assignment narrows the long result to int, so large points wrap.
			score -= point;
		}else{
			score += point;
		}
	}
	
	public int getScore() {
		return score;
	}	
	
	/**
	 * Always adds, whatever the mode, unlike addScore.
	 */
	public void addToScore(int point) {
		score += point;
	}	
	
	public void addTotal(long point) {
		total += point;
	}	
	
	public void resetScore()
	{
		if(GameData.getGameMode()== GameMode.Gold)
		{
			score = GameConfig.baseCash;
		}
		else
		{
			this.score = 0;
		}
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getTotal() {
		return total;
	}
	
	public long getLimit()
	{
		return limit;
	}

}
