/*
 * Builds the About screen. After the layout is inflated, onCreate looks up the views and sizes
 * them through ViewStyler. It then fills them with templated HTML, the player name, the device's
 * Android ID, the service number and the app version, and attaches click listeners. Sizing runs
 * twice: once in onCreate and again from onLayoutSettled, once the base class reports the layout
 * as settled. The version line is clickable, and uses a different string resource, only while
 * Switches.musicOn is true. Back, by key or by the back image, closes the screen.
 */
package com.garriro.moto.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriro.moto.base.AssetTemplateLoader;
import com.garriro.moto.base.GameActivity;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.config.Switches;
import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

import java.util.HashMap;
import java.util.Map;

//关于我们
@SuppressLint("DefaultLocale")
public class AboutActivity extends GameActivity{


	private static Logger2 LOG = Logger2.getLogger(AboutActivity.class);
	/**
	 * Shared listener for the version text; setupVersionLink attaches it only when
	 * Switches.musicOn is true, so the flag must not change between loadContent and
	 * setupVersionLink if text and behaviour are to match.
	 */
	private View.OnClickListener linkListener = new AboutWebLinkListener(this);
	private ImageView imgTitle;
	private LinearLayout contentLayout;
	private TextView aboutText;
	private TextView userText;
	private TextView telText;
	private TextView versionText;
	private ImageView imgBack;

	/**
	 * Must run after setContentView, because findViewById returns null before the layout exists,
	 * and every later setup step dereferences these fields.
	 */
	private void initGameView() {
		imgTitle = (ImageView)findViewById(R.id.img_about_title);
		contentLayout = (LinearLayout)findViewById(R.id.lay_about_content);
		aboutText = (TextView)findViewById(R.id.tv_about);
		userText = (TextView)findViewById(R.id.tv_user);
		telText = (TextView)findViewById(R.id.tv_tel);
		versionText = (TextView)findViewById(R.id.tv_version);
		imgBack = (ImageView)findViewById(R.id.img_login_back); 
	}

	private void applyImages() {
		ViewStyler.applyLayout(imgTitle , ButtonLayouts.primaryRect);
		ViewStyler.applyLayout(contentLayout, ButtonLayouts.secondaryRect);
		ViewStyler.applyLayout(imgBack, ButtonLayouts.tertiaryRect);
	}


	private void setupTelLink() {
		telText.setOnClickListener(new AboutBackClickListener(this));
	}

	private void setupVersionLink() {
		if(Switches.musicOn){
			versionText.setLinksClickable(true);
			versionText.setOnClickListener(linkListener);
		}
	}

	private void setupBackButton() {
		imgBack.setOnClickListener(new AboutCloseListener(this));
	}

	private void loadContent() {
		try {
			// A single pixel size, scaled by ViewStyler from 16, is applied to all four text views
			// so they render at the same size.
			int size = ViewStyler.scaleTextSize(16, false);
			Map<String, String> arguments = new HashMap<String, String>();
			arguments.put("appName", getString(R.string.app_name));
			arguments.put("comName", GameData.getCompanyName());
			// The about.html asset is treated as a template filled with the app name and the
			// company name, and the result is rendered as HTML.
			String aboutContent = AssetTemplateLoader.loadTemplate(this, "about.html", arguments);
			aboutText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			aboutText.setText(Html.fromHtml(aboutContent));

			String playerName = GameData.getPlayerName();
			// A null or empty player name falls back to the localized unknown string, so the user
			// line always has a name to format.
			if(playerName == null || playerName.equals("")) {
				playerName = getResources().getString(R.string.unknown);
			}
			// Every failure from here on, including a null ID at toUpperCase, lands in the empty
			// catch below, so any view set after the failing step keeps its layout defaults.
			String androidId = Settings.Secure.getString(this.getContentResolver(), "android_id");
			userText.setText(Html.fromHtml(getString(R.string.game_about, playerName, androidId.toUpperCase())));		
			userText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			telText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			telText.setText(GameData.getServiceNumber());			
			telText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			
			// Both branches pass the versionName from this app's own package info; they differ
			// only in which string resource wraps it.
			if(Switches.musicOn){
				versionText.setText(getString(R.string.version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));			
			} else{
				versionText.setText(getString(R.string.version2, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));				
			}
			versionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		} catch(Exception e) {
		}
	}
	
	/**
	 * Reapplies the ViewStyler layouts once the base class reports a settled layout, before
	 * handing control back to the base implementation.
	 */
	@Override
	protected void onLayoutSettled() {
		applyImages();
		super.onLayoutSettled();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LOG.d("system", com.gmogame.a.aw.d(this));
		setContentView(R.layout.about);
		// 初始化游戏视图
		initGameView();
		
		// 应用图片
		applyImages();
		// 加载内容
		loadContent();
		// 设置电话链接
		setupTelLink();
		// 设置版本链接
		setupVersionLink();
		// 设置后退按钮
		setupBackButton();
	}


	/**
	 * Back is acted on at key-up: the activity finishes with the left-in/right-out slide, and the
	 * event is still passed to the base class.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
