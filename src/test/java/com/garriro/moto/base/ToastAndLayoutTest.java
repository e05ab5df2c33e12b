/*
 * Checks two base helpers. The toast helper reuses one Toast for resource and text messages,
 * updating its text and duration. The layout-change listener turns a burst of changes into a
 * single settled callback on the activity once the main looper runs.
 */
package com.garriro.moto.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastAndLayoutTest {

	@Test
	public void toastsShowFromResourcesAndTextThroughOneSharedToast() {
		ToastUtil.show(RuntimeEnvironment.getApplication(), android.R.string.ok);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("OK", ShadowToast.getTextOfLatestToast());
		Toast first = ShadowToast.getLatestToast();

		ToastUtil.showMessageWithDuration(RuntimeEnvironment.getApplication(), "no network", Toast.LENGTH_LONG);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("no network", ShadowToast.getTextOfLatestToast());
		assertSame(first, ShadowToast.getLatestToast());
		assertEquals(Toast.LENGTH_LONG, first.getDuration());
	}

	public static class SettleActivity extends GameActivity {
		/**
		 * Counts settled callbacks so the test can see how many the listener caused.
		 */
		int settled;

		@Override
		protected void onLayoutSettled() {
			settled++;
		}
	}

	@Test
	public void layoutSettlesOnceAfterABurstOfChanges() {
		// Only built, not created, since only its callback is used. The decor view of a separate
		// set-up activity serves as the changed view.
		SettleActivity activity = Robolectric.buildActivity(SettleActivity.class).get();
		Activity host = Robolectric.setupActivity(Activity.class);
		View decor = host.getWindow().getDecorView();
		LayoutChangeListener listener = new LayoutChangeListener(activity);
		for (int i = 0; i < 3; i++) {
			// Three height changes, 480, 479 and 478, arrive before the looper runs; exactly one
			// settled call must follow.
			listener.onLayoutChange(decor, 0, 0, 800, 480 - i, 0, 0, 800, 480);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.settled);
	}
}
