/*
 * On click, starts the action for the current tab's RaceMode: SELECT_CAR starts standard mode,
 * SPEED_RACER starts the speed racer, STANDARD_MODE selects the current road on the map fragment,
 * TASK1 starts race mode, and other modes do nothing.
 */
package com.garriro.moto.game;

import android.util.Log;
import android.view.View;

import com.garriro.moto.config.RaceMode;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.carshop.RaceMapFragment;
import com.garriro.moto.model.Stage;

class GuideTabSwitchListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideTabSwitchListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onClick(View view) {
        String currentTabTag = this.activity.tabHost.getCurrentTabTag();
        // Logs the raw tag under "aaa" and the parsed mode under "bbb".
        Log.i("aaa", currentTabTag);
        RaceMode fromName = RaceMode.fromName(currentTabTag);
        Log.i("bbb", "" + fromName);
        switch (fromName) {
            case SELECT_CAR:
                this.activity.startStandardMode(true);
                return;
            case SPEED_RACER:
                this.activity.startSpeedRacer(true);
                return;
            case STANDARD_MODE:
                // The stage comes from the current road index; a null currentFragment skips the
                // step, and any fragment other than RaceMapFragment fails the cast.
                Stage stage = GameData.stages[GameData.getCurRoadIndex()];
                if (this.activity.currentFragment != null) {
                    ((RaceMapFragment) this.activity.currentFragment).onRoadSelected(stage, false, true);
                    return;
                }
                return;
            case TASK1:
                this.activity.startRaceMode();
                return;
            default:
                return;
        }
    }
}
