/*
 * Shows a web page in a DshineWebView under an optional toolbar. onCreate reads the url, title,
 * screenType and showBar extras, fixes the orientation, rewrites the url through
 * ServerClient.buildRequestUrl, then finds the views, enables JavaScript, loads the page and
 * attaches key, client, download, button and long-press handlers plus two script bridges. The bind
 * methods dereference fields found only in that block, so they must run after it.
 */
package com.garriro.moto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.Widgets.DshineWebView;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.data.GameData;
import com.garriro.moto.network.ServerClient;
import com.hzlh.blmthd.R;

/**
 * 用于显示web页面的Activity
 *
 */
@SuppressLint({ "SetJavaScriptEnabled", "DefaultLocale", "CommitPrefEdits" })
public class WebActivity extends Activity{
	static Logger2 LOG = Logger2.getLogger(WebActivity.class);
	DshineWebView webView;
	private Button leftButton;
	private Button rightButton;
	private String url;
	ProgressDialog progressDialog;
	// Created with the activity, so it posts to the looper of the thread that builds it.
	Handler handler = new Handler();
	TextView titleView;
	
	String title;
	private String screenType;
	private boolean showBar;

	public void bindKeyListener(){
		webView.setOnKeyListener(new WebKeyListener(this));
	}
	
	public void bindLongClickListener(){
		webView.setOnLongClickListener(new WebLongClickListener(this));
	}
	
	public void bindLeftButton() {
		leftButton.setOnClickListener(new WebBackClickListener(this));
	}
	
	public void bindRightButton() {
		rightButton.setOnClickListener(new WebReloadClickListener(this));
	}

	public void bindWebViewClient() {
		webView.setWebViewClient(new PageWebViewClient(this));
		return;
	}
	
	public void bindDownloadListener(){
		webView.setDownloadListener(new DownloadStartListener(this));
	}

	//清除WebView的缓存、历史、表单数据以及相关数据库
	public void clearWebData(){
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearFormData();
		this.deleteDatabase("webview.db");
		this.deleteDatabase("webviewCache.db");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_web);

		// 初始化参数
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		screenType = getIntent().getStringExtra("screenType");
		// showBar defaults to true, so the toolbar shows unless the caller turns it off.
		showBar = getIntent().getBooleanExtra("showBar", true);
		
		// Calling equals on the literal makes a null screenType fall through to portrait like any
		// other value.
		if ("landscape".equals(screenType)) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		View tool_bar = findViewById(R.id.web_tool_bar);
		if (showBar) {
			tool_bar.setVisibility(View.VISIBLE);
		} else {
			tool_bar.setVisibility(View.GONE);
		}
		
		// If any step throws CrashHandler it is logged and every later step is skipped, so webView
		// and the buttons can stay unbound.
		try {
			url = ServerClient.buildRequestUrl((GameApplication) getApplication(), url);
			LOG.info("WebView load url:" + url);
			
			webView = (DshineWebView)findViewById(R.id.webview);
			leftButton = (Button)findViewById(R.id.left_button);
			rightButton = (Button)findViewById(R.id.right_button);
			titleView = (TextView)findViewById(R.id.title);
		
			// Scripts are enabled before loadUrl so the first page can run them.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setFocusable(true);
			webView.loadUrl(url);
			bindKeyListener();
			bindWebViewClient();
			bindDownloadListener();
			// Page scripts see these bridges as the globals getTitle and dshine.
			webView.addJavascriptInterface(new TitleJsBridge(this), "getTitle");
			webView.addJavascriptInterface(new WebJsBridge(this), "dshine");
			bindLeftButton();
			bindRightButton();
			bindLongClickListener();
			
			// An empty title leaves the layout's own title text.
			if (!StringUtils.isEmpty(title)) {
				titleView.setText(title);
			}

		} catch (CrashHandler e) {
			LOG.error(e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameData.saveData();
	}

}
