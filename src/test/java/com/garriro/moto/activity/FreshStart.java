package com.garriro.moto.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.BindException;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import com.garriro.moto.data.GameData;

/**
 * The save-data stores are process-wide singletons; each test (and a simulated restart) starts a
 * new process by dropping them and loading the data again, as GameApplication.onCreate does.
 */
public final class FreshStart {
	/**
	 * Each listed store has its static instance cleared before the reload; a store left off this
	 * list keeps the previous test's data.
	 */
	public static void newProcess() throws Exception {
		for (String name : new String[] { "UserConfig", "GameConfig", "CarStore", "RoadDataStore", "SpeedRaceStore",
				"MissionStore", "GameInitConfig", "MonthCardData", "PlayDataStore", "UpdateDataStore" }) {
			// Each class must declare a static field named exactly "instance", or getDeclaredField
			// throws and the test fails.
			Field instance = Class.forName("com.garriro.moto.data." + name).getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// Comes after the loop, so loading never sees a leftover store.
		GameData.initData(RuntimeEnvironment.getApplication());
	}

	/** Starts the game-server stand-in (stubs/server, reached through stubs/server/hosts) unless one listens already. */
	public static void startServer() throws Exception {
		try {
			// Loaded by name from the test class path. The cast passes the array as main's single
			// argument instead of spreading it as varargs.
			Class.forName("GameServerStub").getMethod("main", String[].class).invoke(null, (Object) new String[] { "9070" });
		} catch (InvocationTargetException e) {
			if (!(e.getCause() instanceof BindException)) throw e; // else already running
		}
	}

	/**
	 * Runs the main looper for the given 10 ms steps of clock time; the game's animations and counters
	 * re-post themselves until the clock has moved on, so the clock must advance while they run.
	 */
	public static void runClock(int steps) {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (int step = 0; step < steps; step++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(10));
			// The cap of 50 tasks per step stops a task that re-posts itself without delay from
			// spinning forever within one step. For example, 100 steps are one second of clock
			// time.
			for (int n = 0; n < 50 && !main.isIdle(); n++) main.runOneTask();
		}
	}
}
