package com.garriro.moto.activity;

import android.view.View;

/**
 * Consumes long clicks, so the page shows no text selection or context menu.
 */
class WebLongClickListener implements View.OnLongClickListener {
    final WebActivity activity;

    WebLongClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks the long click as handled, so the WebView's own handling does not
        // start.
        return true;
    }
}
