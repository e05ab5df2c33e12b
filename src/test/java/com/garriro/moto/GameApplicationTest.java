/*
 * Robolectric tests of the application's sound, vibration and crash-log paths, run against shadows
 * of SoundPool, Vibrator and external storage. The sound test uses reflection to reach the private
 * pool inside the menu's effect manager, so the shadow can report which resources played and at
 * what volume. The other two tests go through public entry points. They read the result back from
 * the shadow vibrator or from the written log file.
 */
package com.garriro.moto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.SoundPool;
import android.os.Environment;

import com.garriro.moto.config.StoragePaths;
import com.garriro.moto.data.GameConfig;
import com.garriro.moto.game.GameViewType;
import com.garriro.moto.game.SoundManager;
import com.garriro.moto.util.VibratorUtil;
import com.hzlh.blmthd.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

	/**
	 * Looks only at fields declared on the owner's own class, so an inherited field throws
	 * NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void menuSoundsAreSharedAndAClickPlaysTheButtonSoundUnlessSilenced() throws Exception {
		GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
		// Both lookups with the same view type and flag must return the same SoundManager. The
		// last assertion shows that the false flag gives a different one.
		SoundManager menu = app.getGameView(GameViewType.GAME_2D_CHOOSE_VIEW, true, null);
		assertSame(menu, app.getSoundManager(GameViewType.GAME_2D_CHOOSE_VIEW, true, null));

		menu.getEffectStatus("race3d_button");
		SoundPool pool = (SoundPool) field(field(menu, "effectManager"), "pool");
		ShadowSoundPool shadowPool = Shadow.extract(pool);
		assertTrue(shadowPool.wasResourcePlayed(R.raw.race3d_button));

		// After setMusicEnabled(true), the next click plays at left volume 0, so the test expects
		// the button sound to be muted.
		menu.setMusicEnabled(true);
		menu.getEffectStatus("race3d_button");
		List<ShadowSoundPool.Playback> plays = shadowPool.getResourcePlaybacks(R.raw.race3d_button);
		assertEquals(0f, plays.get(plays.size() - 1).leftVolume, 0f);

		// Music that cannot be opened leaves the screen silent instead of failing.
		menu.getBgMusic().play();
		assertEquals(0, menu.getBgMusic().getState());

		assertNotSame(menu, app.getGameView(GameViewType.GAME_2D_CHOOSE_VIEW, false, null));
	}

	@Test
	public void vibrationFollowsThePlayersSetting() {
		Context app = RuntimeEnvironment.getApplication();
		// The shadow records the last vibrate call, which lets the test check both whether it
		// vibrated and for how long.
		ShadowVibrator vibrator = Shadow.extract(app.getSystemService(Context.VIBRATOR_SERVICE));
		// Both instances share the GameConfig singleton, so turning the flag off and then on
		// between calls is all the test needs.
		GameConfig.getInstance(app).setVibrFeed(false);
		new VibratorUtil(app).vibrate(300);
		assertFalse(vibrator.isVibrating());
		GameConfig.getInstance(app).setVibrFeed(true);
		new VibratorUtil(app).vibrate(300);
		assertTrue(vibrator.isVibrating());
		assertEquals(300, vibrator.getMilliseconds());
	}

	@Test
	public void anUncaughtCrashIsWrittenWhereTheReportTaskLooks() throws Exception {
		// Storage is marked as mounted before the crash is thrown. The test then expects the
		// message "boom" in errorlog.txt under .dRace/log in the external root.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		File log = new File(StoragePaths.externalRoot() + "/.dRace/log/errorlog.txt");
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("boom"));
	}
}
