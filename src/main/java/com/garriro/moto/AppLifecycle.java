package com.garriro.moto;

import android.content.Context;
import android.os.Process;

import com.garriro.moto.data.GameData;

/**
 * Ends the whole process once the player's data is saved.
 */
public class AppLifecycle {
	/**
	 * Created on first use; getInstance is synchronized, so two threads calling it at once still
	 * share one instance.
	 */
	private static AppLifecycle instance;

	public static synchronized AppLifecycle getInstance() {
		if (instance == null) {
			instance = new AppLifecycle();
		}
		return instance;
	}

	/**
	 * The player confirmed leaving the game: the session ends with a save, then the process.
	 */
	public void exit(Context context) {
		// The session ends and saves before the kill, because killProcess ends this process and no
		// line after it runs.
		GameData.endSession();
		Process.killProcess(Process.myPid());
	}

	/**
	 * The installer was started for an update, so the running version quits after saving.
	 */
	public void exitForInstall(Context context) {
		// Saved first for the same reason as in exit.
		GameData.saveData();
		Process.killProcess(Process.myPid());
	}
}
