package com.garriro.moto.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.garriro.moto.track.TerrainType;

import java.util.HashMap;
import java.util.Map;

/**
 * Short sound effects in a SoundPool, looked up by name. The stream last started for a name is
 * the one paused or resumed; silence mutes the streams playing and those started later.
 */
public class SoundEffectManager {
	private final Context context;
	/**
	 * At most 8 streams at once; for a ninth, SoundPool stops the lowest-priority stream.
	 */
	private final SoundPool pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	private final Map<String, Integer> soundIds = new HashMap<String, Integer>();
	private final Map<String, Integer> streamIds = new HashMap<String, Integer>();
	private boolean silent;

	public SoundEffectManager(Context context) {
		this.context = context;
	}

	/**
	 * Loads a raw sound under a name; every road type plays the same sounds.
	 */
	public void load(String name, int rawRes, TerrainType terrainType) {
		// load is asynchronous, so a play right after it may make no sound until the sample is
		// decoded. Loading a name again keeps only the new id.
		soundIds.put(name, pool.load(context, rawRes, 1));
	}

	/**
	 * The pool's id of the named sound, 0 if it was not loaded.
	 */
	public int getEffectId(String name) {
		Integer id = soundIds.get(name);
		return id == null ? 0 : id;
	}

	/**
	 * Plays the named sound loop+1 times (-1 loops for ever) and returns the stream id, 0 when it
	 * could not play. With obeySilence the sound is muted while silence is on.
	 */
	public int play(String name, int loop, boolean obeySilence) {
		int soundId = getEffectId(name);
		if (soundId == 0) {
			return 0;
		}
		float volume = obeySilence && silent ? 0f : 1f;
		// SoundPool returns 0 when the sound cannot play, and that 0 is still stored and returned.
		int streamId = pool.play(soundId, volume, volume, 1, loop, 1f);
		// Only the newest stream per name is kept, so pause and resume reach only the latest play
		// of a repeated sound.
		streamIds.put(name, streamId);
		return streamId;
	}

	/**
	 * Plays the named sound once; the screens call it for their button clicks.
	 */
	public int getStatus(String name) {
		return play(name, 0, true);
	}

	public void pause(String name) {
		Integer streamId = streamIds.get(name);
		if (streamId != null) {
			pool.pause(streamId);
		}
	}

	public void resume(String name) {
		Integer streamId = streamIds.get(name);
		if (streamId != null) {
			pool.resume(streamId);
		}
	}

	public void unload(String name) {
		Integer soundId = soundIds.remove(name);
		if (soundId != null) {
			pool.unload(soundId);
		}
		// The stream id goes too, so pause and resume then do nothing for this name.
		streamIds.remove(name);
	}

	public void setSilence(boolean silent) {
		this.silent = silent;
		float volume = silent ? 0f : 1f;
		// Applies to every remembered stream, including those started with obeySilence false.
		for (Integer streamId : streamIds.values()) {
			pool.setVolume(streamId, volume, volume);
		}
	}

	public void release() {
		// The maps are cleared as well, so later pause, resume and play find nothing.
		pool.release();
		soundIds.clear();
		streamIds.clear();
	}
}
