/*
 * Checks a scaler built for a 1600x960 surface. Rectangles, bounds, points and text sizes double,
 * so 800x480 maps to the full surface. Layout constants and -1 pass through unchanged. Applying
 * bounds writes into a view's existing BoundedLayoutParams, and a view with no params is given
 * AbsoluteLayout params.
 */
package com.garriro.moto.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.garriro.moto.Widgets.BoundedLayoutParams;
import com.garriro.moto.model.WindowBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenScalerTest {
	private final ScreenScaler scaler = new ScreenScaler(1600, 960);

	@Test
	public void designRectanglesMapOntoTheScreen() {
		// Each coordinate doubles: 100,50,300,150 becomes 200,100,600,300.
		assertEquals(new Rect(200, 100, 600, 300), scaler.scaleRect(new Rect(100, 50, 300, 150)));
		WindowBounds b = scaler.scale(new WindowBounds(400, 240, 10, 20));
		assertEquals(800, b.width);
		assertEquals(480, b.height);
		assertEquals(20, b.x);
		assertEquals(40, b.y);
		assertEquals(new Point(1600, 960), scaler.scalePoint(800, 480));
		assertEquals(40, scaler.scaleTextSize(20, false));
		// A new surface width rescales x only.
		scaler.setValue(800);
		assertEquals(100, scaler.scaleWidth(100));
		assertEquals(200, scaler.scaleHeight(100));
	}

	@Test
	public void layoutConstantsAndUnsetValuesPassThrough() {
		// An x of -1 is left as is, while a y of 5 still doubles to 10.
		WindowBounds b = scaler.scale(new WindowBounds(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, -1, 5));
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, b.width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, b.height);
		assertEquals(-1, b.x);
		assertEquals(10, b.y);
	}

	@Test
	public void applyBoundsPlacesTheViewAndKeepsItsParamsType() {
		View bounded = new View(RuntimeEnvironment.getApplication());
		bounded.setLayoutParams(new BoundedLayoutParams(new ViewGroup.LayoutParams(1, 1)));
		// Position 10,20 and size 100x50 double to 20,40 and 200x100, stored in the same params
		// type the view already had.
		scaler.applyBounds(bounded, new WindowBounds(100, 50, 10, 20));
		assertTrue(bounded.getLayoutParams() instanceof BoundedLayoutParams);
		BoundedLayoutParams lp = (BoundedLayoutParams) bounded.getLayoutParams();
		assertEquals(20, lp.layoutX);
		assertEquals(40, lp.layoutY);
		assertEquals(200, lp.width);
		assertEquals(100, lp.height);

		View absolute = new View(RuntimeEnvironment.getApplication());
		scaler.scaleView(absolute, new WindowBounds(100, 50, 10, 20));
		AbsoluteLayout.LayoutParams alp = (AbsoluteLayout.LayoutParams) absolute.getLayoutParams();
		assertEquals(20, alp.x);
		assertEquals(40, alp.y);
		assertEquals(200, alp.width);
	}
}
