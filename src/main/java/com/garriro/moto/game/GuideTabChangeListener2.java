/*
 * Reacts to a tab change by reactivating rendering on a shown SelectCarFragment, running the
 * overlay check, switching to the new tab's RaceMode and refreshing its fragment at index 0.
 */
package com.garriro.moto.game;

import android.widget.TabHost;

import com.garriro.moto.config.RaceMode;
import com.garriro.moto.game.carshop.SelectCarFragment;

class GuideTabChangeListener2 implements TabHost.OnTabChangeListener {
    final GuideActivity activity;

    GuideTabChangeListener2(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // This runs before switchTab, so it acts on whatever currentFragment holds when the tab
        // change arrives.
        if (!(this.activity.currentFragment == null || !(this.activity.currentFragment instanceof SelectCarFragment))) {
            ((SelectCarFragment) this.activity.currentFragment).setRenderActive(true);
        }
        // The guide overlay check runs only while backgroundView exists.
        if (this.activity.backgroundView != null) {
            this.activity.checkTab(RaceMode.fromName(tabId));
        }
        this.activity.switchTab(RaceMode.fromName(tabId));
        this.activity.refreshTabFragment(0);
    }
}
