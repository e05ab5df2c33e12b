/*
 * On click, requests the button effect, then opens a ShopDialog with dismiss type 31 whose result
 * goes to a GuideDialogResultCallback.
 */
package com.garriro.moto.game;

import android.view.View;

import com.garriro.moto.dialog.ShopDialog;

class GuideDialogClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideDialogClickListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.gameView.getEffectStatus("race3d_button");
        ShopDialog shopDialog = new ShopDialog(this.activity, this.activity.gameView);
        shopDialog.setDismissType(31);
        // The callback gets this dialog so it can read the selected item once a result arrives.
        shopDialog.setListener(new GuideDialogResultCallback(this, shopDialog));
        shopDialog.show();
    }
}
