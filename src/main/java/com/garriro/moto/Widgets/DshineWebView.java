/*
 * Adds a full-width horizontal ProgressBar as a child of the web view and installs
 * ProgressWebChromeClient, which is given this view.
 */
package com.garriro.moto.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin loading bar along its top, driven by ProgressWebChromeClient.
 */
public class DshineWebView extends WebView {
    public ProgressBar progressBar;

    public DshineWebView(Context context, AttributeSet attrs) {
	super(context, attrs);
	progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
	// WebView is an AbsoluteLayout, so these params pin the 5-pixel bar at x 0, y 0.
	progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 5, 0, 0));
	addView(progressBar);
	setWebChromeClient(new ProgressWebChromeClient(this));
    }
}
