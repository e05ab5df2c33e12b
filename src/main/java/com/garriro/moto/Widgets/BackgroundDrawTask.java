/*
 * Runnable posted on the background view's handler; it redraws the background only once a surface
 * holder is set.
 */
package com.garriro.moto.Widgets;

	class BackgroundDrawTask implements Runnable {
		final BackgroundSurfaceView surfaceView;

		BackgroundDrawTask(BackgroundSurfaceView backgroundSurfaceView) {
			this.surfaceView = backgroundSurfaceView;
		}

		@Override
		public void run() {
			if (surfaceView.holder != null) {
				surfaceView.drawBackground();
			}
		}
	}
