/*
 * Frame-selection callback that logs the race3d_click_ok event for options 0 and 2 and logs
 * nothing for 1 or any other value; in every case it then calls onStep(1), so the fragment
 * refreshes whatever was picked.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.OnFrameSelectedListener;

// 选择结果回调
class OptionChoiceListener implements OnFrameSelectedListener {
    OptionChoiceListener(BaseRaceFragment baseRaceFragment) {
        this.fragment = baseRaceFragment;
    }

    private final BaseRaceFragment fragment;

    @Override
    public void onFrameSelected(int option) {
        switch (option) {
            case 0:
                fragment.trackEvent("race3d_click_ok");
                break;
            case 1:// 无动作
                break;
            case 2:
                fragment.trackEvent("race3d_click_ok");
                break;
        }

        fragment.onStep(1);
    }
}
