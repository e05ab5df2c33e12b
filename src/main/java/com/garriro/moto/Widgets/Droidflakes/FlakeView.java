/*
 * Draws 24 gold circles that fall down the view, each frame moving them by their speed times the
 * time since the last frame and reposting itself every 16 ms while running. resume() restarts the
 * clock and the frame loop; pause() leaves the coins drawn where they stopped.
 */
package com.garriro.moto.Widgets.Droidflakes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Gold coins falling behind the end-of-race dialogs. resume() starts or continues the fall and
 * pause() stops it.
 */
public class FlakeView extends View {
	private static final int COUNT = 24;
	private final float[] x = new float[COUNT];
	private final float[] y = new float[COUNT];
	private final float[] speed = new float[COUNT];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Random random = new Random();
	private boolean running;
	private long lastTime;

	public FlakeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(255, 200, 40));
	}

	public void resume() {
		running = true;
		lastTime = System.currentTimeMillis();
		invalidate();
	}

	public void pause() {
		running = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		long now = System.currentTimeMillis();
		// Elapsed time is capped at 100 ms, so a late frame moves the coins by at most a tenth of
		// a second's fall.
		float dt = Math.min(now - lastTime, 100) / 1000f;
		lastTime = now;
		float r = Math.max(4, w / 60f);
		for (int i = 0; i < COUNT; i++) {
			// a coin that left the view starts again above it
			if (speed[i] == 0 || y[i] > h + r) {
				x[i] = random.nextFloat() * w;
				y[i] = -random.nextFloat() * h;
				// Speed is 0.2 to 0.5 view heights per second, so a coin takes two to five seconds
				// to fall one view height.
				speed[i] = h * (0.2f + random.nextFloat() * 0.3f);
			}
			y[i] += running ? speed[i] * dt : 0;
			canvas.drawCircle(x[i], y[i], r, paint);
		}
		if (running) {
			postInvalidateDelayed(16);
		}
	}
}
