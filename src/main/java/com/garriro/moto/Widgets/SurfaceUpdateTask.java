/*
 * Runnable that asks a BackgroundSurfaceView to draw its background, skipping the call while its
 * holder field is null.
 */
package com.garriro.moto.Widgets;

class SurfaceUpdateTask implements Runnable {

    final BackgroundSurfaceView surfaceView;

    SurfaceUpdateTask(BackgroundSurfaceView view) {
	surfaceView = view;
    }

    @Override
    public void run() {
	if (surfaceView.holder != null) {
	    surfaceView.drawBackground();
	}
    }

}
