/*
 * Handles the outcome of a coin-tier purchase started from a shop tile. Results 2 and 5 credit the
 * tier through ShopDialog.purchaseItem, and result 5 first spends the tier's bonus amount of level
 * points. Codes other than 1 and 3 are then passed to the shop's listener.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;

class ShopBuyCallback implements OnFrameSelectedListener {
    final ShopItemClickListener owner;

    ShopBuyCallback(ShopItemClickListener shopItemClickListener) {
        this.owner = shopItemClickListener;
    }

    @Override
    public void onFrameSelected(int result) {
        if (result == 2) {
            this.owner.owner.purchaseItem(this.owner.item);
        } else if (result == 3 || result == 1) {
            BuyDialogManager buyManager = new BuyDialogManager(this.owner.owner.context);
            buyManager.setListener(new ShopBuyForwardCallback(this));
            buyManager.showResumeDialog();
            return;
        } else if (result == 5) {
            GameData.spendLevelPoints((long) GameData.getBonusAmount(this.owner.item.getRawRate()), true);
            this.owner.owner.purchaseItem(this.owner.item);
        }
        if (this.owner.owner.listener != null) {
            this.owner.owner.listener.onFrameSelected(result);
        }
    }

}
