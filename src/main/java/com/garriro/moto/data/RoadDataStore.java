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
	 * GameData.roads must already be populated before the first call, because loading writes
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
			
			for (int i=0; i<GameData.roads.length; i++) 
			{
				// Road 0 is always unlocked, whatever is stored.
				if(i < 1) {
					GameData.roads[i].setUnlocked(true);
				}else {
					// Keys carry the road's array index, so reordering GameData.roads moves saved
					// progress to a different road.
					GameData.roads[i].setUnlocked(instance.prefs.getBoolean("IsUnlock"+i, false));
				}	
				GameData.roads[i].setBestRanking(instance.prefs.getInt("BestRanking"+i, 0));				
				GameData.roads[i].setBestScoreMs(instance.prefs.getInt("BestScoreMs"+i, 0));
			}
		}
		return instance;
	}
	
	/**
	 * Writes every road, then commits once.
	 */
	public void save() {
		for (int i=0; i<GameData.roads.length; i++) {
			instance.editor.putBoolean("IsUnlock"+i, GameData.roads[i].isUnlocked());
			instance.editor.putInt("BestRanking"+i, GameData.roads[i].getBestRanking());
			instance.editor.putInt("BestScoreMs"+i, GameData.roads[i].getBestScoreMs());
		}
		instance.editor.commit();
	}
}
