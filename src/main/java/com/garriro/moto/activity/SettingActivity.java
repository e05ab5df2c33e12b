/*
 * Drives the settings screen: onCreate sets the setting layout, finds each ImageView, positions it
 * through ViewStyler.applyBounds with its matching SettingKeys entry, attaches one click listener
 * per control, then paints the icons from GameConfig. The order matters because bounds and
 * listeners are applied to fields that stay null until the views are found. The icons are derived
 * from GameConfig each time refreshSettings runs, so this class keeps no copy of the settings
 * itself. The back key finishes the screen with a slide-out transition.
 */
package com.garriro.moto.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.garriro.moto.base.GameActivity;
import com.garriro.moto.data.GameConfig;
import com.hzlh.blmthd.R;

public class SettingActivity extends GameActivity {

	// --- 设置界面各个控件 ---
    ImageView titleView;
    /**
     * Each control field stays null until initGameView runs in onCreate; every other method here
     * dereferences them without checks.
     */
    ImageView bgMusicView;
    ImageView soundView;
    ImageView shockView;
    ImageView viewModeView;
    ImageView qualityView;
    ImageView backView;
    ImageView sensitivityView;

    // --- 查找界面控件 ---
    private void initGameView() {
		// These ids must exist in R.layout.setting, which onCreate sets before this call; a
		// missing id leaves the field null and fails once its listener is attached.
		titleView = (ImageView)findViewById(R.id.img_setting_title);
		bgMusicView = (ImageView)findViewById(R.id.img_game_bgmusic);
		soundView = (ImageView)findViewById(R.id.img_game_sound);
		shockView = (ImageView)findViewById(R.id.img_game_shock);
		viewModeView = (ImageView)findViewById(R.id.img_game_view);
		qualityView = (ImageView)findViewById(R.id.img_game_quality);
		backView = (ImageView)findViewById(R.id.img_login_back);
		sensitivityView = (ImageView)findViewById(R.id.img_game_sensitivity);
		return;
	}

    // --- 设置各控件的布局位置 ---
	private void initViewStates() {
		ViewStyler.applyBounds(titleView, SettingKeys.titleKey);
		ViewStyler.applyBounds(bgMusicView, SettingKeys.bgMusicKey);
		ViewStyler.applyBounds(soundView, SettingKeys.soundKey);
		ViewStyler.applyBounds(shockView, SettingKeys.shockKey);
		ViewStyler.applyBounds(viewModeView, SettingKeys.viewModeKey);
		ViewStyler.applyBounds(qualityView, SettingKeys.qualityKey);
		ViewStyler.applyBounds(backView, SettingKeys.backKey);
		ViewStyler.applyBounds(sensitivityView, SettingKeys.sensitivityKey);
		return;
	}

	// --- 绑定点击事件并刷新当前设置状态 ---
	private void initViews() {
		setBgMusicClick();
		setSoundClick();
		setShockClick();
		setViewModeClick();
		setQualityClick();
		setBackClick();
		setSensitivityClick();
		// Runs after all listeners are bound, so the icons already show the stored values when the
		// screen first appears.
		refreshSettings();
		return;
	}

	// --- 设置灵敏度 ---
	private void setSensitivityClick() {
		sensitivityView.setOnClickListener(new SettingSensitivityClickListener(this));
		return;
	}

	// --- 刷新设置界面 ---
    private void refreshSettings()
    {
        GameConfig config = GameConfig.getInstance(this);
        //背景音乐开关图标
        if(config.isBackMusic())
        	bgMusicView.setImageResource(R.drawable.setting_yinyue);
        else
        	bgMusicView.setImageResource(R.drawable.setting_yinyue1);

        //音效开关图标
        if(config.isGameMusic()){
        	soundView.setImageResource(R.drawable.setting_yinxiao);
        }
        else{
        	soundView.setImageResource(R.drawable.setting_yinxiao1);
        }

        //震动开关图标
        if(config.isVibrFeed())
        	shockView.setImageResource(R.drawable.setting_zhendong);
        else
        	shockView.setImageResource(R.drawable.setting_zhendong1);

        //视角图标
        if(config.getGameView() == 0){
        	viewModeView.setImageResource(R.drawable.setting_shijiao);
        }
        else{
        	viewModeView.setImageResource(R.drawable.setting_shijiao1);
        }

        //画质图标
        if(config.getScreenQuality() == 1){
        	qualityView.setImageResource(R.drawable.setting_huazhi);
        }
        else{
        	qualityView.setImageResource(R.drawable.setting_huazhi1);
        }

        //灵敏度：低/中/高
        switch (config.getGameSensitivity()) {
		case 0:
			sensitivityView.setBackgroundResource(R.drawable.img_sensitivity_low);
			break;
		case 1:
			sensitivityView.setBackgroundResource(R.drawable.img_sensitivity_middle);
			break;
		case 2:
			sensitivityView.setBackgroundResource(R.drawable.img_sensitivity_high);
			break;
		case 3:
			break;
		}
    }

    // --- 背景音乐开/关 ---
    private void setBgMusicClick() {
    	bgMusicView.setOnClickListener(new SettingMusicToggleListener(this));
		return;
	}

	// --- 音效开/关 ---
	private void setSoundClick() {
		soundView.setOnClickListener(new SettingEffectToggleListener(this));
		return;
	}

	// --- 震动开/关 ---
	private void setShockClick() {
		shockView.setOnClickListener(new SettingVibrateToggleListener(this));
		return;
	}

	// --- 视角切换 ---
	private void setViewModeClick() {
		viewModeView.setOnClickListener(new SettingViewToggleListener(this));
		return;
	}

	// --- 画质切换 ---
	private void setQualityClick() {
		qualityView.setOnClickListener(new SettingDrawToggleListener(this));
		return;
	}

	// --- 设置键返回 ---
	private void setBackClick() {
		backView.setOnClickListener(new SettingBackClickListener(this));
		return;
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting);
		initGameView();
		initViewStates();
		initViews();
	}

	// --- 系统返回键触发事件 ---
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Acts on key release: the transition is set right after finish so it applies to this
		// close, and the event still goes on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		}
		return super.onKeyUp(keyCode, event);
	}

    @Override
    protected void onPause()
    {
    	super.onPause();
    }

	@Override
	protected void onResume()
    {
    	super.onResume();
	}
}
