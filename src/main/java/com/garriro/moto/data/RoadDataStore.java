package com.garriro.moto.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("NewApi")
public class RoadDataStore 
{
	private static RoadDataStore instance;
	
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	/**
	 * GameData.stages must already be populated before the first call, because loading writes
	 * straight into those objects.
	 */
	public static RoadDataStore getInstance(Context context) 
	{
		if (instance == null)
		{
			instance = new RoadDataStore();
			instance.context = context;
			instance.prefs = instance.context.getSharedPreferences("RoadData", Context.MODE_PRIVATE);
			instance.editor = instance.prefs.edit();
			
			for (int i=0; i<GameData.stages.length; i++) 
			{
				// Road 0 is always unlocked, whatever is stored.
				if(i < 1) {
					GameData.stages[i].setUnlocked(true);
				}else {
					// Keys carry the road's array index, so reordering GameData.stages moves saved
					// progress to a different road.
					GameData.stages[i].setUnlocked(instance.prefs.getBoolean("IsUnlock"+i, false));
				}	
				GameData.stages[i].setStars(instance.prefs.getInt("BestRanking"+i, 0));				
				GameData.stages[i].setBestScoreMs(instance.prefs.getInt("BestScoreMs"+i, 0));
			}
		}
		return instance;
	}
	
	/**
	 * Writes every road, then commits once.
	 */
	public void save() {
		for (int i=0; i<GameData.stages.length; i++) {
			instance.editor.putBoolean("IsUnlock"+i, GameData.stages[i].isUnlocked());
			instance.editor.putInt("BestRanking"+i, GameData.stages[i].getStars());
			instance.editor.putInt("BestScoreMs"+i, GameData.stages[i].getBestScoreMs());
		}
		instance.editor.commit();
	}
}
