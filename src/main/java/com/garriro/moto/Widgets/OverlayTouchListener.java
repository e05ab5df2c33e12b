/*
 * Handles touches on the overlay. A down marks every visible region that has a filter and contains
 * the point as pressed. An up clears pressed state and gives matching regions' filters a click.
 * Each change queues one redraw of the overlay. A click that the filter accepts by returning true
 * stops refreshing, which hides the overlay.
 */
package com.garriro.moto.Widgets;

import android.view.MotionEvent;
import android.view.View;

import com.garriro.moto.gl.SpriteRegion;

class OverlayTouchListener implements View.OnTouchListener {
        final SurfaceOverlayView view;
        /**
         * Holds the last region examined by the down or up loop, which the default branch
         * unpresses.
         */
        SpriteRegion touchedItem = null;
        float downX = 0;
        float downY = 0;

        OverlayTouchListener(SurfaceOverlayView surfaceOverlayView) {
            view = surfaceOverlayView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                	downX = event.getX();
                	downY = event.getY();
                	// Walks from the last item, the one drawn on top, and does not stop at a hit,
                	// so overlapping regions are all pressed; regions without a filter are not
                	// touchable.
                	for(int i= view.childItems.size()-1; i>=0; i--) {
        				touchedItem = (SpriteRegion)view.childItems.get(i);
        				if(touchedItem != null && touchedItem.isVisible()){
        					if(touchedItem.getFilter()==null) {
                    			continue;
                    		}
        					if(touchedItem.contains(downX, downY)) {
        						touchedItem.setPressed(true);
        						view.handler.removeCallbacks(view.drawTask);
                				view.handler.post(view.drawTask);
        					}
        				}
                	}
                	break;
                case MotionEvent.ACTION_MOVE:
                	break;
                case MotionEvent.ACTION_UP:
                	downX = event.getX();
                	downY = event.getY();
                	// Each non-null region is unpressed and a redraw queued; the loop stops early
                	// at the first region whose filter handles the click.
                	for(int i=view.childItems.size()-1; i>=0; i--){
                    	touchedItem = (SpriteRegion)view.childItems.get(i);
                    	if(touchedItem != null){
                			touchedItem.setPressed(false);
                			if(touchedItem.isVisible() && touchedItem.getFilter() != null){
                				
                				if(touchedItem.contains(downX, downY) && touchedItem.getFilter().onClick(touchedItem)) {
                					view.stopRefresh();
                					break;
                				}
                				
                			}
                			view.handler.removeCallbacks(view.drawTask);
            				view.handler.post(view.drawTask);
                		}
                	}
                	break;
                // Other actions, such as cancel, only unpress touchedItem.
                default:
                	if(touchedItem != null){
                		touchedItem.setPressed(false);
                	}
                    break;
            
            }
            // Always consumes the event, so the whole gesture keeps arriving here.
            return true;
        }
    }
