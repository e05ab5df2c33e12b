/*
 * Handler that turns messages into MainActivity view changes while holding the activity only by
 * weak reference. Once the activity is collected, incoming messages are ignored.
 */
package com.garriro.moto.game;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class MainHandler extends Handler {
    WeakReference activityRef;

    MainHandler(MainActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message message) {
        MainActivity activity = (MainActivity) this.activityRef.get();
        if (activity != null) {
            switch (message.what) {
                case 0:
                    // arg1 carries loading progress. Below 100, for example 40, it sets the bar to
                    // 40; at 100 or above the loading view is hidden and its background made
                    // transparent.
                    if (message.arg1 < 100) {
                        activity.loadingProgressBar.setProgress(message.arg1);
                        return;
                    } else {
                        activity.loadingView.setVisibility(View.GONE);
                        activity.loadingView.setBackgroundColor(0);
                        return;
                    }
                case 3:
                    // The upgrade tip dialog is skipped while the activity is finishing.
                    if (!activity.isFinishing()) {
                        activity.showUpgradeTipDialog();
                        return;
                    }
                    return;
                case 6:
                    activity.layoutLoadingViews();
                default:
            }
        }
    }
}
