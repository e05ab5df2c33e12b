/*
 * Opens the settings screen from the menu and taps each toggle once. It checks each toggle's
 * GameConfig value, plus the music icon by resource id. One tap moves sensitivity from 1 to 2 and
 * sets the race difficulty mode. After a simulated restart, the screen is opened directly; its
 * icons must reflect the saved values, and the mode must be set again from storage.
 */
package com.garriro.moto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.garriro.moto.track.DifficultyConfig;
import com.hzlh.blmthd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	/**
	 * Returns the resource id the view's drawable was created from, so icons are compared by
	 * resource rather than by pixels.
	 */
	private static int icon(SettingActivity screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void togglesChangeIconsAndSavedConfigAcrossRestart() throws Exception {
		FreshStart.newProcess();
		ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
		IndexActivity menu = index.get();
		Thread.sleep(700); // TimeGate drops a tap within 600 ms of another test's
		menu.findViewById(R.id.btn_setting).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
		SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		SharedPreferences config = screen.getSharedPreferences("GameConfig", 0);

		screen.findViewById(R.id.img_game_bgmusic).performClick();
		// Each read's default is the opposite of the expected value, so a missing key fails the
		// check.
		assertFalse(config.getBoolean("backMusic", true));
		assertEquals(R.drawable.setting_yinyue1, icon(screen, R.id.img_game_bgmusic));
		screen.findViewById(R.id.img_game_shock).performClick();
		assertFalse(config.getBoolean("VibrFeed", true));
		screen.findViewById(R.id.img_game_view).performClick();
		assertEquals(0, config.getInt("GameView", 1));
		screen.findViewById(R.id.img_game_quality).performClick();
		assertEquals(0, config.getInt("ScreQual", 1));
		// Sensitivity cycles mid -> high, and the race difficulty follows the new level.
		screen.findViewById(R.id.img_game_sensitivity).performClick();
		assertEquals(2, config.getInt("gameSensitivity", 1));
		assertEquals(83, DifficultyConfig.mode);
		screen.findViewById(R.id.img_login_back).performClick();
		assertTrue(screen.isFinishing());
		index.pause();

		// The mode is cleared before the restart, so the final check proves it was set again from
		// saved data and not left over from before.
		DifficultyConfig.mode = 0;
		FreshStart.newProcess();
		// Built without an intent; the screen must take its state from the reloaded stores alone.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(R.drawable.setting_zhendong1, icon(again, R.id.img_game_shock));
		assertEquals(R.drawable.setting_shijiao, icon(again, R.id.img_game_view));
		assertEquals(R.drawable.setting_huazhi1, icon(again, R.id.img_game_quality));
		assertEquals(83, DifficultyConfig.mode);
	}
}
