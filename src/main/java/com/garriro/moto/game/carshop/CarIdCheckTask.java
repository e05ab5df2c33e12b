/*
 * Runs after an icon click: finds which of the four slots has an icon whose id matches the clicked
 * view id, and passes that slot index to the fragment's selection handler.
 */
package com.garriro.moto.game.carshop;

class CarIdCheckTask implements Runnable {
    final CarViewClickListener owner;

    CarIdCheckTask(CarViewClickListener carviewclicklistener) {
        owner = carviewclicklistener;
    }

    @Override
    public void run() {
        for (int i = 0; i < 4; i++) {
            if (owner.viewId != owner.owner.carView.slotHolders[i].iconImage.getId())
                continue;
            owner.owner.onCarSelected(i);
            break;
        }
    }
}
