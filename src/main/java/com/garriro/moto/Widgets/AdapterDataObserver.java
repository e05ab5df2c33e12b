package com.garriro.moto.Widgets;

import android.database.DataSetObserver;

/**
 * Keeps track of the "dirty" state of the adapter.
 */
class AdapterDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    AdapterDataObserver(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    @Override
    public void onChanged() {
        // Mark the data as changed and request a re-layout.
        synchronized (listView) {
        	// Set under the list view's lock because layout reads this flag.
        	listView.adapterChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
    	// Invalidation drops the current state before re-layout.
    	listView.reset();
    	listView.invalidate();
    	listView.requestLayout();
    }

}
