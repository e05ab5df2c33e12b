package com.garriro.moto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.garriro.moto.activity.FreshStart;
import com.garriro.moto.activity.IndexActivity;

/**
 * Starts the game in its host, Robolectric: the game-server stand-in, then the manifest's launcher
 * activity with the manifest's Application on an 800x480 landscape screen, and saves what the screen
 * shows as a PNG (-Dscreen=FILE, default target/screen.png). README: "Start the game".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameStart {
	@Test
	public void start() throws Exception {
		// Started before the launch so the game can reach it; a server already on the port is left
		// running.
		FreshStart.startServer();
		IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// Runs what the launch posted, so the decor view is laid out and drawn with its content
		// before it is captured.
		ShadowLooper.idleMainLooper();
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, 800x480 under the configured mdpi
		// landscape qualifiers; a zero size would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		String file = System.getProperty("screen", "target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality value has no effect on PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The game's first screen is saved in " + file);
	}
}
