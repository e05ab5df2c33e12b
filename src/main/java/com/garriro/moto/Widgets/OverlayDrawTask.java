/*
 * Runnable posted on the overlay's handler; each run draws one full overlay frame through
 * drawFrame.
 */
package com.garriro.moto.Widgets;

class OverlayDrawTask implements Runnable {
        final SurfaceOverlayView view;

        OverlayDrawTask(SurfaceOverlayView surfaceOverlayView) {
            this.view = surfaceOverlayView;
        }

        @Override
        public synchronized void run() {
        	view.drawFrame();
        }
    }
