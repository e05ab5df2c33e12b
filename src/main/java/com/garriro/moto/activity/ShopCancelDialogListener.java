package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.model.PlayerStats;
import com.garriro.moto.dialog.ConfirmBuyDialog;

/**
 * Button listener attached to the confirm-purchase dialog.
 * Dismisses the dialog and calls
 * {@code ShopActivity.showPurchaseDialog} for the product.
 */
class ShopCancelDialogListener implements View.OnClickListener {

    /** Back-reference to the enclosing activity. */
    final ShopActivity activity;

    /** The dialog that is being dismissed. */
    private final ConfirmBuyDialog dialog;

    /** The product whose purchase was being confirmed. */
    private final PlayerStats product;

    ShopCancelDialogListener(ShopActivity activity,
                             ConfirmBuyDialog dialog,
                             PlayerStats product) {
        this.activity = activity;
        this.dialog = dialog;
        this.product = product;
    }


    /**
     * Dismisses the dialog and shows the purchase dialog for the product.
     *
     * @param view the button that was clicked
     */
    @Override
    public void onClick(View view) {
        // Dismisses first so this dialog is gone before showPurchaseDialog runs. The product goes
        // through unchanged with the fixed arguments 0x20 and true.
        dialog.dismiss();
        activity.showPurchaseDialog(product, 0x20, true);
    }
}
