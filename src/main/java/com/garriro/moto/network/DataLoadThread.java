/*
 * Uploads the saved score on a worker thread and reports back through a Handler, which posts to
 * the looper of the thread that built this object. run checks the network, calls
 * ServerClient.submitScore, then posts NoNetworkRunnable, RetryDialogRunnable or
 * RankingDialogRunnable. A successful result also stores the returned name and tag in GameData.
 * The activity is held weakly so a finished activity can be collected, and the stopped flag is
 * checked between steps to skip the remaining work.
 */
package com.garriro.moto.network;

import android.os.Handler;

import com.garriro.moto.GameApplication;
import com.garriro.moto.CrashHandler;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.EndGameDialog;
import com.garriro.moto.game.MainActivity;
import com.garriro.moto.model.ShopConfig;

import java.lang.ref.WeakReference;

//数据上传错误提示
public class DataLoadThread extends Thread{
    private EndGameDialog dialog;
    public boolean stopped = false;
    private Handler handler;
    WeakReference activityRef;

    /**
     * new Handler() binds to the calling thread's looper, so the constructor must run on a thread
     * with a looper, normally the UI thread, for the posted dialogs to run there.
     */
    public DataLoadThread(MainActivity mainActivity, EndGameDialog dialog){
        this.dialog = dialog;
        this.activityRef = new WeakReference(mainActivity);
        handler = new Handler();
    }

    private void showRetryDialog() {
        handler.post(new RetryDialogRunnable(this));
    }

    private void showRankingDialog(ShopConfig result) {
        handler.post(new RankingDialogRunnable(this, result));
    }

    public void run() {
        try {
            if(!stopped){
                MainActivity mainActivity = (MainActivity)activityRef.get();
                // If the activity has already been collected, run ends without posting anything.
                if(mainActivity != null) {
                    GameApplication application = (GameApplication)mainActivity.getApplication();
                    if(!application.isNetworkAvailable()) {
                        handler.post(new NoNetworkRunnable(this, mainActivity));
                        return;
                    }
                    if(!stopped) {
                        ShopConfig result = ServerClient.submitScore(application, GameData.getSavedIdxText(), GameData.getSavedScoreText());
                        if(!stopped) {
                            if(result == null) {
                                showRetryDialog();
                            } else {
                                if(!stopped) {
                                    GameData.setPlayerName(result.getName());
                                    GameData.playerId = result.getTag();

                                    showRankingDialog(result);
                                }
                            }
                        }
                    }
                }
            }
        } catch(CrashHandler e){
            // A CrashHandler raised during the upload is treated as a failure and shows the retry
            // dialog, whatever the stopped flag says.
            e.printStackTrace();
            showRetryDialog();
        }
    }
}
