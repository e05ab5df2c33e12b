/*
 * Posted to the fragment's handler when a chest fetch fails. Unless the current chest thread is
 * cancelled, it dismisses the progress dialog and shows the no-network toast.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.ToastUtil;
import com.hzlh.blmthd.R;

class NoNetworkRunnable implements Runnable {
    final ChestFragment activity;

    NoNetworkRunnable(ChestFragment activity) {
        (this).activity = activity;
    }

    public void run() {
        if (!activity.chestThread.cancelled) {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            ToastUtil.show(activity.getActivity(), R.string.chest_no_network);
        }
    }
}
