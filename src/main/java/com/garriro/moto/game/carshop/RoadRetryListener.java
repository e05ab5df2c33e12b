/*
 * Confirm button of the not-enough-gold dialog from showPurchaseCheck. It closes the dialog and
 * opens showUnlock's diamond payment for the matched pack.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.model.ItemDetail;
import com.garriro.moto.model.PlayerStats;

class RoadRetryListener implements DialogConfirmListener{
    final BaseRaceFragment fragment;
    private final PlayerStats rate;
    private final int index;
    private final ItemDetail item;

    RoadRetryListener(BaseRaceFragment baseRaceFragment, PlayerStats playerStats, int i, ItemDetail itemDetail) {
        this.fragment = baseRaceFragment;
        this.rate = playerStats;
        this.index = i;
        this.item = itemDetail;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog2) {
        alertDialog2.dismiss();
        // Passes true as showUnlock's flag, which goes on to requestDiamondPayment; index is the
        // selected car from showPurchaseCheck.
        this.fragment.showUnlock(this.rate, this.index, true, this.item);
    }
}
