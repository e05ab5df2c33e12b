/*
 * Main menu. onCreate initializes PayInf before the base class, inflates the index layout, records
 * a daily sign and starts IndexInitThread. It then binds, sizes and wires the menu views before
 * running a data check, an update check, stage-goal detection, a play-data refresh and a
 * resume-purchase dialog. Each button listener receives this activity and can call back into
 * package-level methods such as exitGame, openWebPage and showExitDialog. onResume and onStop swap
 * the background drawable and start or cancel the start-button light animation, while onPause
 * saves game data.
 */
package com.garriro.moto.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.base.GameActivity;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.base.UpdateManager;
import com.garriro.moto.data.DailySign;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.UserConfig;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.dialog.CustomerServiceDialog;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.ServerUrls;
import com.garriro.moto.model.Stage;
import com.garriro.moto.network.ServerClient;
import com.gmogame.inf.PayInf;
import com.hzlh.blmthd.R;

import java.util.Map;

public class IndexActivity extends GameActivity {

	boolean paused = false;
	/**
	 * 日志对象
	 */
	private static Logger2 LOG = Logger2.getLogger(IndexActivity.class);
	
	
	View background;

	ImageView imgLogo;

	ImageButton btnExit;

	ImageButton btnStart;
	ImageButton btnSetting;

	ImageButton btnAbout;
	
	ImageButton btnHelp;
	
	ImageButton btnService;

	ImageButton btnExchange;
	
	AbsoluteLayout layStartGame;

	ImageView imgStartGame;

	/**
	 * Light animation on the start-game image; it stays null when either start-game view is absent
	 * from the layout, so every use checks for null first.
	 */
	Animation logoAnimation;
	
	/**
	 * Created in onCreate; onDestroy uses it to remove delayedTask.
	 */
	Handler handler ;

	/**
	 * When set, onDestroy removes it from handler so it cannot run after the activity is
	 * destroyed.
	 */
	IndexDelayedRunnable delayedTask;

    private CustomerServiceDialog exitDialog;

    TextView telText;
	private boolean ready = false;  
	boolean gameStarted;

	/**
	 * Makes the logo entry animation play once per activity instance; onCreate sets it to true
	 * when restoring from a saved bundle, so a recreated screen skips the animation.
	 */
	private boolean logoAnimated = false;
		

	/**
	 * Called from onResume, so the check runs on every resume, but the animation starts only the
	 * first time.
	 */
	private void initGameView() {
		if (!logoAnimated) {			
			Animation logoAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.index_logo_enter);
			imgLogo.startAnimation(logoAnimation);
			logoAnimated = true;
		}		
	}

    /**
     * Exit goes through GameInterface.exit with an IndexExitCallback; onKeyDown calls this for the
     * back key.
     */
    final void exitGame() {
    	GameInterface.exit(this, new IndexExitCallback(this));
    }


	/**
	 * Records a sign with argument -1 on a new DailySign, then starts IndexInitThread as a
	 * separate thread so its work does not block onCreate.
	 */
	private void initServices() {
		DailySign sign = new DailySign(this);
		sign.recordSign(-1);

		new IndexInitThread(this).start();
	}

	/**
	 * Sets GameData.hasStageGoal when any road has a positive goal. The loop stops at the first
	 * one: for goals {0, 3, 5} it stops at the second road with the flag true. If no road
	 * qualifies, the flag is left as it was.
	 */
	private void checkTasks() {
		UserConfig.getInstance(this);		
		Stage[] roads = GameData.getRoadArray();
		for (Stage road : roads) {
			if (road.getGoal() > 0) {
				GameData.hasStageGoal = true;
				break;
			}
		}
	}

	/**
	 * Must follow bindViews, which assigns every view used here; a missing view would make
	 * setOnClickListener throw.
	 */
	private void bindClicks() {
        btnService.setOnClickListener(new IndexMenuClickListener(this));
		telText.setOnClickListener(new IndexToggleClickListener(this));
        btnExit.setOnClickListener(new IndexRefreshClickListener(this));
        btnAbout.setOnClickListener(new IndexAboutClickListener(this));
        btnSetting.setOnClickListener(new IndexSettingClickListener(this));
        btnHelp.setOnClickListener(new IndexHelpClickListener(this));
        btnExchange.setOnClickListener(new IndexInfoDialogListener(this));
        btnStart.setOnClickListener(new IndexStartGameListener(this));
	}

	/**
	 * Builds the feedback URL by appending ServerClient's common parameters, then opens it in
	 * WebActivity in landscape with a right-to-left slide. A CrashHandler thrown while building
	 * the URL is printed, and no page is opened.
	 */
	final void openWebPage() {
		try {
			String url = ServerClient.appendQuery(ServerUrls.getFeedbackUrl(), ServerClient.buildCommonParams((GameApplication)this.getApplicationContext(), (Map) null));
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("screenType", "landscape");
			this.startActivity(intent);
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		} catch (CrashHandler e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call creates a new CustomerServiceDialog, replacing the one in exitDialog;
	 * IndexOptionListener handles the user's choice.
	 */
	final void showExitDialog() {
        exitDialog = new CustomerServiceDialog(this, gameView);
        exitDialog.setListener(new IndexOptionListener(this));
        exitDialog.show();
    }

	/**
	 * Besides looking up views, this sets the service number at a size scaled from 12 and loads
	 * the logo bitmap. It attaches the light animation only when both start-game views exist.
	 */
	private void bindViews() {
        imgLogo = (ImageView) findViewById(R.id.img_logo);
        btnExit = (ImageButton) findViewById(R.id.btn_exit);
        telText= (TextView) findViewById(R.id.text_tel);
		btnAbout = (ImageButton) findViewById(R.id.btn_about);
		btnHelp = (ImageButton) findViewById(R.id.btn_help);
		btnStart = (ImageButton) findViewById(R.id.btn_start_game);
		btnService = (ImageButton)findViewById(R.id.btn_service);
		btnExchange = (ImageButton) findViewById(R.id.btn_exchange);
		imgStartGame = (ImageView) findViewById(R.id.img_start_game);
		layStartGame = (AbsoluteLayout) findViewById(R.id.lay_start_game);
        btnSetting = (ImageButton)findViewById(R.id.btn_setting);
		int size = ViewStyler.scaleTextSize(12, false);
		telText.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
		telText.setText(GameData.getServiceNumber());
		if (layStartGame != null && imgStartGame != null) {
			logoAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_logo_start_light);
			imgStartGame.setAnimation(logoAnimation);
		}	
		imgLogo.setImageBitmap(com.garriro.moto.base.AppActions.loadLogo(this));
	}
	
	private void applyImages() {
		ViewStyler.applyLayout(imgLogo , IndexLayoutRects.rectLogo);
		ViewStyler.applyLayout(btnExit, IndexLayoutRects.rectPlayButton);
		ViewStyler.applyLayout(telText, IndexLayoutRects.rectBottomBar);
		ViewStyler.applyLayout(btnAbout, IndexLayoutRects.rectSideTop);
		ViewStyler.applyLayout(btnHelp, IndexLayoutRects.rectSideUpper);
		ViewStyler.applyLayout(btnStart, IndexLayoutRects.rectCenterPanel);
		ViewStyler.applyLayout(btnService, IndexLayoutRects.rectSideLower);
		ViewStyler.applyLayout(btnExchange, IndexLayoutRects.rectSideBottom);
		ViewStyler.applyLayout(imgStartGame, IndexLayoutRects.rectFullScreen);
		ViewStyler.applyLayout(layStartGame, IndexLayoutRects.rectCenterPanelAlt);
		ViewStyler.applyLayout(btnSetting, IndexLayoutRects.rectSmallTop);
	}
	
	/**
	 * Here the base class runs first and the layouts are reapplied after it, the reverse of the
	 * order in AboutActivity.
	 */
	@Override
	protected void onLayoutSettled() {
		super.onLayoutSettled();
		applyImages();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// PayInf.initActivity is called before super.onCreate, ahead of any base-class setup.
		PayInf.initActivity(this);
		super.onCreate(savedInstanceState);
		handler = new Handler();
		setContentView(R.layout.index);
		
		SdkHelper.markInitialized(this);

		background = findViewById(R.id.index_background);


		this.initServices();

		this.bindViews();
		this.applyImages();		
		this.bindClicks();
		com.teltavik.gc.UnipayManager.init(this);
		// A failed data-validity check only shows a toast; startup continues.
		if (!GameData.isDataValid()) {
			com.garriro.moto.base.ToastUtil.show(this, R.string.check_data_error);
		}

		new UpdateManager().checkForUpdate(this,false,0);

		this.checkTasks();
				
		PlayDataManager.getPlayData().refresh();		
	
		BuyDialogManager manager = new BuyDialogManager(this);
		manager.showResumeDialogFor("0");
		
		// A non-null bundle means the activity is being recreated, so the logo entry animation is
		// marked as already played.
		if (savedInstanceState != null) {
			this.logoAnimated = true;
		}
		PlayDataManager.getPlayData().record(-1, 0);	
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (delayedTask != null) {
			handler.removeCallbacks(delayedTask);
		}
	}

	Runnable retryRunnable = new IndexTextUpdater(this); 

	/**
	 * Only the first back key-down (repeat count 0) triggers exitGame and consumes the event;
	 * held-key repeats and other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getRepeatCount() == 0) {
				exitGame();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		
		// Game data is saved every time the menu leaves the foreground.
		GameData.saveData();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The background drawable is set here and replaced with a transparent colour in onStop, so
		// it is attached only while the screen is visible.
		this.background.setBackgroundResource(R.drawable.index_background);

		// The hasStarted guard keeps a resume from restarting an animation that is already
		// running; onStop cancels it only if it has started.
		if (logoAnimation != null && !logoAnimation.hasStarted()) {
			logoAnimation.start();
		}
		this.initGameView();		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

		this.background.setBackgroundColor(Color.TRANSPARENT);

		// A new UpdateManager instance is used to dismiss the update dialog when the screen stops.
		UpdateManager updateManager = new UpdateManager();
		updateManager.dismissUpdateDialog();

		if (logoAnimation != null && logoAnimation.hasStarted()) {
			logoAnimation.cancel();
		}
	}
}
