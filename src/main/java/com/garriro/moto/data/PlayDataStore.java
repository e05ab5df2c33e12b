/*
 * Holds one play-data string in the "play_data" preferences, read once when the single instance is
 * built and written through and committed on each set.
 */
package com.garriro.moto.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.garriro.moto.base.Logger2;

@SuppressLint("NewApi")
public class PlayDataStore
{
	private static Logger2 logger = Logger2.getLogger(PlayDataStore.class);
	private static PlayDataStore instance;
	private Context context;
	private SharedPreferences.Editor editor;
	private SharedPreferences prefs;
	private String playData;
	
	private PlayDataStore(Context context)
	{
		this.context=context;
		this.prefs = this.context.getSharedPreferences("play_data", Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
		// Defaults to "{}" when nothing has been stored.
		this.playData = this.prefs.getString("playData", "{}");
	}
	
	/**
	 * Only the first call's context is used; later arguments are ignored.
	 */
	public static PlayDataStore getInstance(Context context)
	{
		if(instance==null)
		{
			instance = new PlayDataStore(context);
		}
		return instance;
	}
	
	public String getPlayData()
	{
		return this.playData;
	}
	
	public void setPlayData(String playData)
	{
		this.playData = playData;
		this.editor.putString("playData", this.playData);
		this.editor.commit();		
	}
}
