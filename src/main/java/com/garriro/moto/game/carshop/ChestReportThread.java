/*
 * Reports an opened chest's title to the server through ServerClient.verifyCheckId on its own
 * thread, so the award thread keeps going; a CrashHandler failure is only logged through
 * ChestFragment's logger.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.model.ItemDetail;
import com.garriro.moto.network.ServerClient;

class ChestReportThread extends Thread {
    final ChestOpenThread chestThread;
    private final ItemDetail car;

    ChestReportThread(ChestOpenThread chestThread, ItemDetail car) {
        super();
        this.chestThread = chestThread;
        this.car = car;
    }

    public void run() {
        try {
            ServerClient.verifyCheckId((GameApplication) chestThread.activity.getActivity().getApplicationContext(), this.car.getTitle());
        } catch (CrashHandler e) {
            ChestFragment.LOGGER.error(e);
        }
    }
}
