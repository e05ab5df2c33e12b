/*
 * Help screen. After inflating the help layout, it looks up the title, content and back images,
 * sizes them with HelpLayoutRects through ViewStyler, and wires the back image to
 * HelpCloseClickListener. The order in onCreate matters: the views must be found before they can
 * be sized or given a listener. The hardware back key finishes the activity on key-up with the
 * same slide transition the About screen uses.
 */
package com.garriro.moto.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.garriro.moto.base.GameActivity;
import com.hzlh.blmthd.R;

//帮助
@SuppressLint("DefaultLocale")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HelpActivity extends GameActivity{

    private ImageView imgTitle;
    private ImageView imgBack;
    private ImageView imgContent;

	private void initGameView() {
        imgTitle = (ImageView)findViewById(R.id.img_help_title);
        imgContent = (ImageView)findViewById(R.id.img_help_content);
        imgBack = (ImageView)findViewById(R.id.img_login_back);
    }

    private void applyImages() {
        ViewStyler.applyLayout(imgTitle , HelpLayoutRects.helpCloseRect);
        ViewStyler.applyLayout(imgContent, HelpLayoutRects.helpPanelRect);
        ViewStyler.applyLayout(imgBack, HelpLayoutRects.helpIconRect);
    }

    private void setupBackButton() {
        imgBack.setOnClickListener(new HelpCloseClickListener(this));
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		initGameView();
        applyImages();
        setupBackButton();
	}

	/**
	 * The key event is still forwarded to the base class after the activity is finished.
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
