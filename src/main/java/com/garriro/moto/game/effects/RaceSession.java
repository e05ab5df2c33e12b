/*
 * Tracks one race's progress and its start, pause, finish, line-cross and end flags, but only when
 * reset has enabled it; every mutator except reset and start returns early while disabled. Once
 * finished, crossed and ended are all set, in any order, the session disables itself.
 */
package com.garriro.moto.game.effects;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.game.hud.RaceHud;

public class RaceSession {
	private static Logger2 log = Logger2.getLogger(RaceSession.class);

	/**
	 * Static and shared by all instances: start increments it outside Tournament mode, and reset
	 * enables a session only when the count is even. For example, count 0 enables, start makes it
	 * 1, and the next reset disables.
	 */
	private static int sessionCount = 0;
	private RaceHud events;

	private boolean enabled = false;
	private boolean finished = false;
	private boolean crossed = false;
	private boolean ended = false;
	private boolean started = false;
	private boolean paused;
	private int progress = 0;
	private int savedProgress = 0;

	public RaceSession(RaceHud raceEvents) {
		paused = false;
		events = raceEvents;
	}

	private void refresh() {
	}

	private void finishIfReady() {
		if (finished && crossed && ended) {
			enabled = false;
		}
	}

	public void reset() {
		if (GameData.getGameMode() == GameMode.Tournament) {
			enabled = false;
		} else {
			enabled = (sessionCount & 1) == 0;
		}
		finished = false;
		crossed = false;
		ended = false;
		started = false;
		progress = 0;
	}

	public void setProgress(int value) {
		if (!enabled) return;
		progress = value;
		refresh();
	}

	public void setPaused(boolean p) {
		if (!enabled) return;
		// Only a change of state reaches pause or resume, and pause itself is ignored after
		// complete.
		if (paused == p) return;
		if (p)
			pause();
		else
			resume();
	}

	public void start() {
		if (GameData.getGameMode() != GameMode.Tournament) sessionCount++;
		started = true;
		refresh();
	}

	public void pause() {
		if (!enabled) return;
		if (ended) return;
		paused = true;
		refresh();
	}

	public void resume() {
		if (!enabled) return;
		paused = false;
		refresh();
	}

	public void finish() {
		if (!enabled) return;
		finished = true;
		savedProgress = progress;
		refresh();
		finishIfReady();
	}

	public void complete() {
		if (!enabled) return;
		ended = true;
		refresh();
		finishIfReady();
	}

	public void crossLine() {
		if (!enabled) return;
		crossed = true;
		refresh();
		finishIfReady();
	}

}
