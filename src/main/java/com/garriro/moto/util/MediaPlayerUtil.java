package com.garriro.moto.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * One piece of background music, from a raw resource (source 0) or a file path (source 1).
 * Music that cannot be opened stays silent: every call then does nothing.
 */
public class MediaPlayerUtil {
	private static final String TAG = "MediaPlayerUtil";

	private MediaPlayer player;
	private boolean silent;
	private boolean stopped;

	public MediaPlayerUtil(Context context, String path, int rawRes, boolean loop, int sourceType) {
		try {
			if (sourceType == 0) {
				// MediaPlayer.create returns null instead of throwing when it fails, and returns
				// an already prepared player.
				player = MediaPlayer.create(context, rawRes);
			} else {
				player = new MediaPlayer();
				player.setDataSource(path);
				// Blocks until the file is ready to play.
				player.prepare();
			}
		} catch (Exception e) {
			Log.w(TAG, "music not opened: " + (sourceType == 0 ? String.valueOf(rawRes) : path), e);
			// A null player is the silent state that every method checks.
			player = null;
		}
		if (player != null) {
			player.setLooping(loop);
		}
	}

	/**
	 * Starts or resumes the music; after stop() it is prepared again first.
	 */
	public void play() {
		if (player == null) {
			return;
		}
		try {
			if (stopped) {
				// A stopped MediaPlayer must be prepared again before start works.
				player.prepare();
				stopped = false;
			}
			// Reapplies the mute setting, so a muted player restarts at volume 0.
			setSilence(silent);
			player.start();
		} catch (Exception e) {
			Log.w(TAG, "music not started", e);
		}
	}

	public void stop() {
		// The flag makes a second stop do nothing and tells play to prepare first.
		if (player != null && !stopped) {
			player.stop();
			stopped = true;
		}
	}

	public void release() {
		if (player != null) {
			player.release();
			// Later calls find null and return, so release may be called twice.
			player = null;
		}
	}

	/**
	 * Mutes or restores the music without stopping it.
	 */
	public void setSilence(boolean silent) {
		this.silent = silent;
		if (player != null) {
			float volume = silent ? 0f : 1f;
			player.setVolume(volume, volume);
		}
	}

	/**
	 * 1 while the music is playing, else 0.
	 */
	public int getPlayState() {
		return player != null && player.isPlaying() ? 1 : 0;
	}

	public int getState() {
		return getPlayState();
	}
}
