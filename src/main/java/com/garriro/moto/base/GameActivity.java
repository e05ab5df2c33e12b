/*
 * Base full-screen activity that keeps the screen on and holds a game view object taken from
 * GameApplication. onPause suspends that view and calls ServerClient.maybeUploadPlayData. The view
 * is restored when the window regains focus while suspended, not in onResume. From API 11 a
 * layout-change listener is registered, and LayoutSettleTask calls the onLayoutSettled hook, which
 * is empty here for subclasses to override.
 */
package com.garriro.moto.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.GameViewType;
import com.garriro.moto.game.SoundManager;
import com.garriro.moto.network.ServerClient;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class GameActivity extends FragmentActivity {
	public ScreenScaler soundManager; 
	public SoundManager gameView;
	
	/**
	 * Fetches the view again, clears its suspended flag and reapplies sound settings. It restarts
	 * background music when the music's state reads 0 and GameData reports music playing.
	 */
	private void initGameView(){
		this.gameView = ((GameApplication)this.getApplication()).getGameView(GameViewType.GAME_2D_CHOOSE_VIEW, true, null);
		this.gameView.setSuspended(false);
		this.gameView.applySoundState();
		if ((this.gameView.getBgMusic().getState() == 0) && (GameData.isMusicPlaying())) {
			this.gameView.getBgMusic().play();
        }
	}
	
	protected void onLayoutSettled() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameData.initMusic();
	    
	    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    // Android requires window features to be requested before any content view is set.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
	    this.soundManager = ScreenScaler.getInstance(this.getApplicationContext());  
	    
	    this.gameView = ((GameApplication)this.getApplication()).getGameView(GameViewType.GAME_2D_CHOOSE_VIEW, true, null);  
	    // addOnLayoutChangeListener exists only from API 11, hence the version check.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.getWindow().getDecorView().addOnLayoutChangeListener(new LayoutChangeListener(this));
		}
	    // This replaces the process-wide default handler, so an uncaught exception on any thread
	    // goes to CrashHandler.
	    Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
	}

	protected void onPause(){
		gameView.setSuspended(true);
		ServerClient.maybeUploadPlayData((GameApplication)this.getApplicationContext());
		super.onPause();
	}
	
	protected void onResume()
	{
		super.onResume();
	}
	
	public void onWindowFocusChanged(boolean hasFocus) {
		// Only a focus gain after onPause has suspended the view re-runs initGameView, so focus
		// changes while running do not restart it.
		if ((hasFocus) && (this.gameView.isSuspended()))
			this.initGameView();
		super.onWindowFocusChanged(hasFocus);
	}
}
