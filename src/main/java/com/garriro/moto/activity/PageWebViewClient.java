/*
 * WebViewClient for the web activity: it keeps every navigation inside the same WebView except
 * tel: links, and asks the page for its title through JavaScript when the activity has none.
 */
package com.garriro.moto.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garriro.moto.base.StringUtils;

class PageWebViewClient extends WebViewClient {
    final WebActivity activity;

    PageWebViewClient(final WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        if (StringUtils.isEmpty(this.activity.title)) {
            // The first title element's innerHTML goes to onGetTitle on the object the page
            // exposes as window.getTitle; if the page has no title element, the script throws and
            // nothing is sent.
            webView.loadUrl("javascript:window.getTitle.onGetTitle(document.getElementsByTagName('title')[0].innerHTML);");
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        // tel: links are swallowed, everything else loads in this WebView
        if (url.startsWith("tel:")) {
            // Returning true marks the URL as handled, and nothing is loaded, so the link does
            // nothing.
            return true;
        }
        // Loading the URL here and returning true keeps links in this WebView rather than opening
        // them in another app.
        webView.loadUrl(url);
        return true;
    }
}
