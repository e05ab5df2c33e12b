/*
 * Holds fixed game tuning values as public statics, plus a singleton of player settings backed by
 * the "GameConfig" preferences file. getInstance reads every setting once, with a default for each
 * missing key. Most setters update the field, copy the value into a matching GameData field or
 * call, write the key and commit at once. Getters return only the cached fields, so the file is
 * not read again after the first load.
 */
package com.garriro.moto.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 游戏配置
 */
@SuppressLint("NewApi")
public class GameConfig
{
	
	/** 游戏最大速度设置 **/
	public static float maxSpeed = 200f;
	
	/** 最大级别(车) **/
	public static int maxLevel = 5;
	
	/** 默认金币数量 **/
	public static int baseCoins = 40000;
	
	/** 默认现金数 **/
	public static int baseCash = 40000;
	
	/** 默认黄金数 **/
	public static int baseGold = 40000;
	
	/** 默认金币上限 **/
	public static int dailyCoinCap = 20000;
	
	/** 同服务器发同步时间 **/
	public static long serverSyncInterval = 1000 * 60 * 60 * 5L;
	
	/** 修理价格 **/
	public static int repairCost = 4000;
	
	/** 氮气价格 **/
	public static int nitroCost = 700;
	
	/** 默认游戏方向盘角度（弧度） **/
	public static float steerAngle = 0.61086524F;
	
	/** 动态线程循环间隔  **/
	public static long tickMillis = 1000;
	
	/** 跑道长度 **/
	public static int trackLength = 26;
	
	/** 车数量 **/
	public static int slotCount = 4;
	
	/** 车奖励 **/
	public static int bonusReward = 2000;
	
	/** 轮询间隔 **/
	public static long pollIntervalMs = 500;
	
	/** 倒数间隔 **/
	public static int countdownStep = 1000;
	
	/** 重力 **/
	public static float gravity = 3.0F;
	
	/** 阻力 **/
	public static float friction = 0.05F;
	

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private Context context;
	
	/**
	 * Created on the first getInstance call; later calls ignore their context argument and return
	 * this same object.
	 */
	private static GameConfig instance;
	
	/** 背景音乐 **/
	private boolean backMusic;
	/** 游戏音乐 **/
	private boolean gameMusic;
	/** 震动反馈 **/
	private boolean vibrFeed;
	/** 游戏视角 **/
	private int gameView;
	/** 控制模式 **/
	private int contModel;
	/** 屏幕质量 **/
	private int screenQuality;
	/** 帧率 **/
	private int gameFps;
	/** 升级提示次数 **/
	private int upgradeCarTipTimes;
	/** 游戏敏感度 **/
	private int gameSensitivity;
	/** 新版本Apk文件 **/
	private String apkFile;
	/** 更新时间 **/
	private String updateTime;
	/** 设备ID **/
	private String deviceId;
	/** 服务器时间 **/
	private long serverTime;
	
	
	public static GameConfig getInstance(Context context)
	{
		if(null == instance)
		{
			instance = new GameConfig();
			instance.context = context;
			instance.prefs = instance.context.getSharedPreferences("GameConfig", Context.MODE_PRIVATE);
			instance.editor = instance.prefs.edit();
			// 从配置文件里面读取配置默认值
			instance.backMusic = instance.prefs.getBoolean("backMusic", Boolean.TRUE);
			// Key strings differ from the field names in case and spelling, e.g. GameMusic and
			// ScreQual; the setters use the same strings, so a key rename must change both places.
			instance.gameMusic = instance.prefs.getBoolean("GameMusic", Boolean.TRUE);
			instance.vibrFeed = instance.prefs.getBoolean("VibrFeed", Boolean.TRUE);
			instance.gameView = instance.prefs.getInt("GameView", 1);
			
			instance.contModel = instance.prefs.getInt("ContModel", 0);
			instance.screenQuality = instance.prefs.getInt("ScreQual", 1);
			instance.gameFps = instance.prefs.getInt("gameFps", -1);
			instance.upgradeCarTipTimes = instance.prefs.getInt("upgradeCarTipTimes", 0);
			instance.apkFile = instance.prefs.getString("ApkFile", "");
			instance.updateTime = instance.prefs.getString("UpdateTime", "");
			instance.deviceId = instance.prefs.getString("DeviceId", "");
			instance.serverTime = instance.prefs.getLong("serverTime", 0L);
			instance.gameSensitivity = instance.prefs.getInt("gameSensitivity", 1);
		}
		// Returns the cached instance; settings are never reloaded from the file after the first
		// call.
		return instance;
	}
	
	
	/** 设置游戏敏感度 **/
	public void setGameSensitivity(int gameSensitivity) {
		// Unlike most setters, this one copies nothing into GameData.
		this.gameSensitivity = gameSensitivity;
		editor.putInt("gameSensitivity", this.gameSensitivity);
		editor.commit();
	}




	/** 设置设备ID **/
	public void setDeviceId(String deviceId)
	{
		// The device id is only persisted; no GameData field mirrors it.
		this.deviceId = deviceId;
		editor.putString("DeviceId", this.deviceId);
		editor.commit();
	}


	/** 设置游戏音乐 **/
	public void setGameMusic(boolean gameMusic)
	{
		this.gameMusic = gameMusic;
		// GameData is updated before the write, so the live setting changes whatever commit
		// returns.
		GameData.setMusicFlag(this.gameMusic);
		editor.putBoolean("GameMusic", this.gameMusic);
		editor.commit();
	}


	/** 游戏音乐 **/
	public boolean isGameMusic()
	{
		return gameMusic;
	}


	/** 游戏敏感度 **/
	public int getGameSensitivity() {
		return gameSensitivity;
	}

	
	/** 设置游戏视角 **/
	public void setGameView(int gameView)
	{
		this.gameView = gameView;
		// getInstance copies no stored values into GameData, so GameData.gameView only matches the
		// saved view after this setter has run.
		GameData.gameView = gameView;
		editor.putInt("GameView", this.gameView);
		editor.commit();
	}
	
	/** 设置背景音乐 **/
	public void setBackMusic(boolean backMusic)
	{
		this.backMusic = backMusic;
		// Background music goes through GameData.setMusicPlaying, a different call from the one
		// setGameMusic uses.
		GameData.setMusicPlaying(this.backMusic);
		editor.putBoolean("backMusic", this.backMusic);
		editor.commit();
	}


	/** 游戏视角 **/
	public int getGameView()
	{
		return gameView;
	}


	/** 设置控制模式 **/
	public void setContModel(int contModel)
	{
		this.contModel = contModel;
		// Control mode, vibration, screen quality and frame rate all follow the same order: field,
		// GameData mirror, put, commit.
		GameData.contModel = this.contModel;
		editor.putInt("ContModel", this.contModel);
		editor.commit();
	}

	/** 设置震动反馈 **/
	public void setVibrFeed(boolean vibrFeed)
	{
		this.vibrFeed = vibrFeed;
		GameData.vibrFeed = this.vibrFeed;
		editor.putBoolean("VibrFeed", this.vibrFeed);
		editor.commit();
	}


	/** 控制模式 **/
	public int getContModel()
	{
		return contModel;
	}

	/** 设置屏幕质量 **/
	public void setScreenQuality(int screenQuality)
	{
		this.screenQuality = screenQuality;
		GameData.screenQuality = this.screenQuality;
		editor.putInt("ScreQual", this.screenQuality);
		editor.commit();
	}

	/** 屏幕质量 **/
	public int getScreenQuality()
	{
		return screenQuality;
	}


	/** 设置游戏帧 **/
	public void setGameFps(int gameFps)
	{
		this.gameFps = gameFps;
		GameData.gameFps = this.gameFps;
		editor.putInt("gameFps", this.gameFps);
		editor.commit();
	}

	/** 游戏帧 **/
	public int getGameFps()
	{
		return gameFps;
	}


	/** 设置升级车提示次数 **/
	public void setUpgradeCarTipTimes(int upgradeCarTipTimes)
	{
		// The tip count has no GameData mirror; callers read it back through
		// getUpgradeCarTipTimes.
		this.upgradeCarTipTimes = upgradeCarTipTimes;
		editor.putInt("upgradeCarTipTimes", this.upgradeCarTipTimes);
		editor.commit();
	}


	/** 震动反馈 **/
	public boolean isVibrFeed()
	{
		return vibrFeed;
	}

	/** 背景音乐 **/
	public boolean isBackMusic()
	{
		return backMusic;
	}

	/** 升级车辆提示次数 **/
	public int getUpgradeCarTipTimes()
	{
		return upgradeCarTipTimes;
	}


}
