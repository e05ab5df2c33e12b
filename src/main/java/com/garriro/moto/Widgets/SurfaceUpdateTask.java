package com.garriro.moto.Widgets;

class SurfaceUpdateTask implements Runnable {

    final BGSurfaceView surfaceView;

    SurfaceUpdateTask(BGSurfaceView view) {
	surfaceView = view;
    }

    @Override
    public void run() {
	if (surfaceView.holder != null) {
	    surfaceView.drawBackground();
	}
    }

}
