/*
 * Runs show, hide and clear requests for the overlay on the handler's thread, chosen by message
 * code. Code 1 attaches the touch listener and makes the view visible, and code 2 detaches it and
 * sets GONE. Code 0 locks the canvas, draws ARGB zero, posts it and then falls into the hide
 * steps. Touches therefore reach the overlay only while it is shown.
 */
package com.garriro.moto.Widgets;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class OverlayHandler extends Handler {
        final SurfaceOverlayView view;

        OverlayHandler(SurfaceOverlayView surfaceOverlayView) {
            view = surfaceOverlayView;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
            	Canvas canvas = null;
            	// Makes up to 21 lock attempts, each followed by a 500 ms sleep; if none gets a
            	// canvas, the message ends early and the view is not hidden.
            	int tryCount = 20;
            	while(canvas == null && tryCount>=0){
            		canvas = view.holder.lockCanvas(null);
            		try {
            			Thread.sleep(500);
            		} catch (InterruptedException e) {
            			e.printStackTrace();
            		}
            		if(tryCount == 0 && canvas == null){
            			return;
            		}
            		tryCount--;
            	}
            	if(canvas != null) {
            		canvas.drawARGB(0, 0, 0, 0);
            	} else {
            		SurfaceOverlayView.logger.d("canvas==null");
            	}
            	view.holder.unlockCanvasAndPost(canvas);
            	// Fall through: hide the view after clearing it.
            case 2:
            	view.setOnTouchListener(null);
            	view.setVisibility(View.GONE);
                break;
            case 1:
            	view.setOnTouchListener(view.touchListener);
            	view.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
