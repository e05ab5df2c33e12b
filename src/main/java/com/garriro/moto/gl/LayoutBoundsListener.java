/*
 * Receives the visible bounds that DrawNotifyingSurfaceView reports on each layout pass.
 */
package com.garriro.moto.gl;

public interface LayoutBoundsListener {
	void onBoundsChanged(int left, int top, int right, int bottom);
}
