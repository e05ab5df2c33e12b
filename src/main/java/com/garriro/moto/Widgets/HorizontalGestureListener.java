/*
 * Turns gestures on a HorizontalListView into list behavior: down, scroll and fling are handed to
 * the list's handle methods. Confirmed taps and long presses are matched against the visible
 * children by screen position and reported to the list's item listeners. A child at index i maps
 * to adapter position firstAdapterPosition + 1 + i.
 */
package com.garriro.moto.Widgets;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handles and consumes gesture events for the list view.
 */
class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    HorizontalGestureListener(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    
    /**
     * 判断点击的是否为view.
     * @param event
     * @param view
     * @return
     */
    private boolean isTouchInView(MotionEvent event, View view){
    	// Compares in screen coordinates, with the view position from getLocationOnScreen and the
    	// touch from getRawX/getRawY, so parent offsets cancel out; Rect.contains excludes the
    	// right and bottom edges.
    	Rect rect = new Rect();
    	int[] viewCoords = new int[2];
    	view.getLocationOnScreen(viewCoords);
    	int left = viewCoords[0];
    	int top = viewCoords[1];
    	int right = viewCoords[0] + view.getWidth();
    	int bottom = viewCoords[1] + view.getHeight();
    	rect.set(left, top, right, bottom);
    	if(rect.contains((int)event.getRawX(), (int)event.getRawY())){
    		return true;
    	}
    	return false; 
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)     {
        return listView.handleScroll(e1, e2, distanceX, distanceY);
    }
    
    @Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// The first child under the touch wins. For example, with firstAdapterPosition 4, a tap on
		// child 2 reports position 7 and that item's id to both the click and selected listeners.
		// Returns true even when no child is hit, so the tap is always consumed.
		for(int i=0; i<listView.getChildCount(); i++){
			View child = listView.getChildAt(i);
			if(!isTouchInView(e, child)){
				continue;
			}
			if(listView.onItemClickListener != null){
				listView.onItemClickListener.onItemClick(listView, child, listView.firstAdapterPosition+1+i, listView.adapter.getItemId(listView.firstAdapterPosition+1+i));
			}
			if(listView.onItemSelectedListener != null){
				listView.onItemSelectedListener.onItemSelected(listView, child, listView.firstAdapterPosition + 1 + i, listView.adapter.getItemId(listView.firstAdapterPosition+1+i));
			}
			break;
		}
		return true;
	}

    @Override
    public void onLongPress(MotionEvent e) {
        // Uses the same hit test as a tap, but only the long-click listener is told.
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (!isTouchInView(e, child)) {
            	continue;
            }
            if (listView.onItemLongClickListener != null) {
                listView.onItemLongClickListener.onItemLongClick(listView, child, listView.firstAdapterPosition + 1 + i, listView.adapter.getItemId(i + (listView.firstAdapterPosition + 1)));
            }
            break;
        }
    }
}
