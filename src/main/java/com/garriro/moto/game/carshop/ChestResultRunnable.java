/*
 * Posted to the fragment's handler after a failed chest charge. Unless the current chest thread is
 * cancelled, it dismisses the progress dialog and shows the purchase check for the award with code
 * 4.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.model.ItemDetail;

class ChestResultRunnable implements Runnable {
    private ItemDetail car;
    final ChestFragment activity;

    public ChestResultRunnable(ChestFragment activity, ItemDetail car) {
        (this).activity = activity;
        this.car = car;
    }

    public void run() {
        if (!activity.chestThread.cancelled) {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            activity.showPurchaseCheck(car, 4);
        }
    }
}
