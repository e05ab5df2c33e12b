/*
 * Routes clicks by view id. The restart button calls gotoNextMap(true), the next button calls
 * gotoNextMap(false), and the go-back button calls exitGame. Clicks from any other view do
 * nothing.
 */
package com.garriro.moto.game;

import android.view.View;

import com.hzlh.blmthd.R;

class GoldMenuClickListener implements View.OnClickListener {

    final GoldActivity activity;

    GoldMenuClickListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_restart_game:

                this.activity.gotoNextMap(true);

                break;

            case R.id.btn_next_game:

                this.activity.gotoNextMap(false);

                break;

            case R.id.btn_go_back:
                this.activity.exitGame();

                break;

        }

    }

}
