/*
 * Background follow-up to a granted exchange: it calls ServerClient.verifyExcode with the result's
 * title and the parent thread's requestKey. A CrashHandler failure is only logged, and the user is
 * never told.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.model.ItemDetail;
import com.garriro.moto.network.ServerClient;

class ExchangeUpdateThread extends Thread {
    private final ItemDetail result;
    final ExchangeThread parent;

    ExchangeUpdateThread(ExchangeThread exchangeThread, ItemDetail result) {
        parent = exchangeThread;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            ServerClient.verifyExcode((GameApplication) parent.owner.getContext().getApplicationContext(), result.getTitle(), parent.requestKey);
        } catch (CrashHandler e) {
            RedeemCodeDialog.logger.log(e);
        }
    }
}
