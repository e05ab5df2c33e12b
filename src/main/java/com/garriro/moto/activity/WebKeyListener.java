package com.garriro.moto.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back key in the web page: goes back in its history, or closes the page when there is none.
 */
class WebKeyListener implements View.OnKeyListener {
    final WebActivity activity;

    WebKeyListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Only key-up acts, so one press goes back one page. Key-down is still consumed.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        }
        // Returning true for every back event keeps the activity's own back handling from running
        // as well.
        return true;
    }
}
