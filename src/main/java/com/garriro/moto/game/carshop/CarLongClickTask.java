/*
 * Posted by the lock-image listener. For the slot index it stored, an available car goes to the
 * long-press handler and an unavailable one goes to the selection handler.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.data.GameData;

class CarLongClickTask implements Runnable {
    final CarLongClickListener owner;

    CarLongClickTask(CarLongClickListener carlongclicklistener) {
        owner = carlongclicklistener;
    }

    @Override
    public void run() {
        if (GameData.getCarArray()[owner.viewIndex].isAvailable()) {
            owner.owner.onCarLongPressed(owner.viewIndex);
        } else {
            owner.owner.onCarSelected(owner.viewIndex);
        }
    }
}
