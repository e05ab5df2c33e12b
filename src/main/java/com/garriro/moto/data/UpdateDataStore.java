/*
 * Caches update-related values (check time, download size, update text, APK file name, update time
 * and a cancel flag) from the "update" preferences in one lazily created instance. getInstance
 * loads every value once; each setter then changes its field and commits its key at once, so
 * fields and storage stay in step as long as all writes go through this class.
 */
package com.garriro.moto.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("NewApi")
public class UpdateDataStore
{
	private static UpdateDataStore instance;
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	private String updateTime;
	private long checkTime;
	private String updateInfo;
	private long downSize;
	
	private String apkFile;
	private boolean cancelled;
	
	public static UpdateDataStore getInstance(Context context) 
	{
		if (instance == null) 
		{
			instance = new UpdateDataStore();
			
			// Holding the application context keeps the long-lived instance from referencing the
			// caller's activity or service.
			instance.context = context.getApplicationContext();
			instance.prefs = instance.context.getSharedPreferences("update", Context.MODE_PRIVATE);
			instance.editor = instance.prefs.edit();
			
			instance.apkFile = instance.prefs.getString("ApkFile", "");
			instance.updateTime = instance.prefs.getString("UpdateTime", "");
			// With nothing stored, checkTime and downSize read as 0, the strings as empty and
			// cancelled as false.
			instance.checkTime = instance.prefs.getLong("CheckTime", 0);
			instance.downSize = instance.prefs.getLong("DownSize", 0);
			instance.updateInfo = instance.prefs.getString("Update", "");
			instance.cancelled = instance.prefs.getBoolean("Cancel", false);
		}
		return instance;
	}

	public long getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(long checkTime) {
		this.checkTime = checkTime;
		this.editor.putLong("CheckTime",this.checkTime);
		this.editor.commit();
	}
	
	public void setApkFile(String apkFile)
	{
		this.apkFile = apkFile;
		this.editor.putString("ApkFile", this.apkFile);
		this.editor.commit();
	}
	
	public void setCancelled(boolean b) 
	{
		this.cancelled = b;
		this.editor.putBoolean("Cancel", cancelled);
		this.editor.commit();
	}
	
	public String getUpdateInfo()
	{
		return this.updateInfo;
	}
	
	public void setDownSize(long size)
	{
		this.downSize = size;
		this.editor.putLong("DownSize", this.downSize);
		this.editor.commit();
	}
	
	public void setUpdateTime(String t)
	{
		this.updateTime = t;
		this.editor.putString("UpdateTime", this.updateTime);
		this.editor.commit();
	}
	
	public long getDownSize()
	{
		return this.downSize;
	}
	
	public void setUpdateInfo(String updateInfo)
	{
		this.updateInfo = updateInfo;
		this.editor.putString("Update", this.updateInfo);
		this.editor.commit();
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	
}
