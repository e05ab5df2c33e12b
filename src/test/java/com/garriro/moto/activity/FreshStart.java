package com.garriro.moto.activity;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import com.garriro.moto.data.GameData;

/**
 * The save-data stores are process-wide singletons; each test (and a simulated restart) starts a
 * new process by dropping them and loading the data again, as GameApplication.onCreate does.
 */
public final class FreshStart {
	public static void newProcess() throws Exception {
		for (String name : new String[] { "UserConfig", "GameConfig", "CarStore", "RoadDataStore", "SpeedRaceStore",
				"MissionStore", "GameInitConfig", "MonthCardData", "PlayDataStore", "UpdateDataStore" }) {
			Field instance = Class.forName("com.garriro.moto.data." + name).getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		GameData.initData(RuntimeEnvironment.getApplication());
	}
}
