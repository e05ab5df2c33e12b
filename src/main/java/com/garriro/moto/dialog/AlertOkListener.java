/*
 * Click listener that dismisses the message dialog it was built with; ExchangeHandler attaches it
 * to the result dialog's cancel button.
 */
package com.garriro.moto.dialog;

import android.view.View;

class AlertOkListener implements View.OnClickListener {
    final ExchangeHandler handler;
    private final MessageDialog dialog;

    AlertOkListener(ExchangeHandler exchangeHandler, MessageDialog messageDialog) {
        handler = exchangeHandler;
        dialog = messageDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
