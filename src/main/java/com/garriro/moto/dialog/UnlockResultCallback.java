/*
 * Listener for the car-unlock success tip. Whatever code it receives, it forwards code 0 to the
 * listener of the manager that ran the unlock.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;

class UnlockResultCallback implements OnFrameSelectedListener {
    final CarUnlockListener parent;

    UnlockResultCallback(CarUnlockListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFrameSelected(int type) {
        if (parent.owner.listener != null) {
            parent.owner.listener.onFrameSelected(0);
        }
    }
}
