/*
 * Adapts SelectActionListener calls to GuideActivity: a selection index refreshes the tab
 * fragment, a mode switches tabs, and a timed action updates the bottom panel.
 */
package com.garriro.moto.game;

import com.garriro.moto.config.RaceMode;
import com.garriro.moto.game.selcar.callback.SelectActionListener;

class GuideSelectionCallback implements SelectActionListener {
    final GuideActivity activity;

    GuideSelectionCallback(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onSelectionAction(int index) {
        this.activity.refreshTabFragment(index);
    }

    @Override
    public void onModeAction(RaceMode raceMode) {
        this.activity.switchTab(raceMode);
    }

    @Override
    public void onTimedModeAction(RaceMode raceMode, long targetId, long extra) {
        // The RaceMode is ignored; targetId and extra go to the panel unchanged.
        this.activity.updateBottomPanel(targetId, extra);
    }
}
