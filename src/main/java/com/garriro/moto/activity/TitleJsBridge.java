/*
 * JavaScript-facing object whose onGetTitle runs on a WebView thread rather than the UI thread, so
 * it posts the title through the activity's handler for TitleUpdater to apply.
 */
package com.garriro.moto.activity;

import android.webkit.JavascriptInterface;

class TitleJsBridge {
    final WebActivity activity;

    TitleJsBridge(final WebActivity webActivity) {
        this.activity = webActivity;
    }

    @JavascriptInterface
    public void onGetTitle(final String title) {
        this.activity.handler.post(new TitleUpdater(this, title));
    }
}
