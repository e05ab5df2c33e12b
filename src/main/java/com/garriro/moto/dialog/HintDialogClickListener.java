/*
 * Routes taps from HintDialog's buttons by view id: exit dismisses the dialog, and buy calls the
 * owner's actionListener when one is set. Any other id is ignored.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.hzlh.blmthd.R;

class HintDialogClickListener implements View.OnClickListener {

    final HintDialog owner;


    HintDialogClickListener(HintDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit:
                owner.dismiss();
                break;
            case R.id.btn_buy:
                if (owner.actionListener != null) {
                    owner.actionListener.onBuyClicked();
                }
                break;
            default:
                break;
        }
    }
}
