/*
 * Dispatches clicks on the game's Android buttons by view id to the MainActivity. The four actions
 * match the region-id listener: going back releases resources, next game completes the level,
 * restart tries to start a game, and upload sends the score.
 */
package com.garriro.moto.game;

import android.view.View;

import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.hzlh.blmthd.R;

class ButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    ButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_back:
                activity.releaseResources();
                break;
            case R.id.btn_Upload:
                MainActivity.logger.info("test btn send score!");
                // Only tournament mode starts an upload; other modes just log the click.
                if (GameData.getGameMode() == GameMode.Tournament) {
                    activity.startUpload();
                }
                break;
            case R.id.btn_restart_game:
                activity.tryStartGame();
                break;
            case R.id.btn_next_game:
                activity.onLevelComplete();
                break;
        }
    }
}
