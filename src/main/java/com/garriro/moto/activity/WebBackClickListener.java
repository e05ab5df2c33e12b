package com.garriro.moto.activity;

import android.view.View;

/**
 * Toolbar back button: goes back in the page history, or closes the page when there is none.
 */
class WebBackClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no history left, the button closes the activity rather than doing nothing.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
