/*
 * Click handler for the about screen's close control: it plays the button sound on every click,
 * then finishes the activity with a left-to-right slide only when TimeGate does not report a
 * repeat click.
 */
package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.base.TimeGate;
import com.hzlh.blmthd.R;

class AboutCloseListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCloseListener(final AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.gameView.playSound("race3d_button");
        if (!TimeGate.isRepeatClick()) {
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }
}
