/*
 * Handles WebView download requests by passing the URL to another app through an ACTION_VIEW
 * intent; the user agent, content disposition, MIME type and length are ignored.
 */
package com.garriro.moto.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.garriro.moto.base.StringUtils;

class DownloadStartListener implements DownloadListener {
    final WebActivity activity;

    DownloadStartListener(final WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
        // Checking indexOf("http") == 0 means the URL starts with http, so https matches too; a
        // null URL becomes empty and is skipped, as are other schemes.
        if (StringUtils.nullToEmpty(url).indexOf("http") == 0) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }
}
