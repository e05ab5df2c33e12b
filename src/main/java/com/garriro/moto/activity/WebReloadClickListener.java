/*
 * Reloads the current page of the WebActivity's web view on each tap, with no repeat-click check.
 */
package com.garriro.moto.activity;

import android.view.View;

/**
 * Toolbar reload button.
 */
class WebReloadClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebReloadClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.webView.reload();
    }
}
