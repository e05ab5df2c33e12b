package com.garriro.moto.Widgets;

/**
 * A Runnable that requests a layout of the list view.
 */
class LayoutRequestTask implements Runnable {

    final HorizontalListView listView;

    LayoutRequestTask(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    @Override
    public void run() {
        // Posted so the layout request runs later on the handler rather than mid-layout.
        listView.requestLayout();
    }

}
