/*
 * Chrome callbacks for a DshineWebView: they drive its progressBar during page loads and answer
 * storage and location requests without asking the user. Geolocation is granted to any origin, and
 * database and app-cache quotas are set to twice the requested size.
 */
package com.garriro.moto.Widgets;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

public class ProgressWebChromeClient extends WebChromeClient {
    final DshineWebView webView;

    public ProgressWebChromeClient(DshineWebView view) {
	super();
	this.webView = view;
    }

    /** 超出默认容量处理 */
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
	    long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
	// Example: an estimated size of 5 MB is granted a quota of 10 MB.
	quotaUpdater.updateQuota(estimatedSize * 2); // 增加一倍
    }

    /** 地理位置授权 */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
	// Location access is allowed for this request, and retain is false, so the same prompt comes
	// back next time.
	callback.invoke(origin, true, false);
	super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
	// The bar is hidden at 100 and shown again as soon as a lower value arrives.
	if (newProgress == 100) {
	    webView.progressBar.setVisibility(View.GONE);
	} else {
	    if (webView.progressBar.getVisibility() == View.GONE) {
		webView.progressBar.setVisibility(View.VISIBLE);
	    }
	    webView.progressBar.setProgress(newProgress);
	}
	super.onProgressChanged(view, newProgress);
    }

    /** 超出默认容量处理 */
    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
	quotaUpdater.updateQuota(requiredStorage * 2); // 增加一倍
    }

    /** 提供一个标题 */
    @Override
    public void onReceivedTitle(WebView view, String title) {
	super.onReceivedTitle(view, title);
    }
}
