/*
 * Turns the result messages that ExchangeThread posts into UI for the redeem-code owner. A what 0
 * message closes the progress dialog and the owner, then lists the granted item in a message
 * dialog. A what 2 message closes the progress dialog and either toasts the item's price text or,
 * when the message carries no item, shows a dialog that quotes the service number. Nothing is
 * shown once the owner is collected or its exchange thread is marked cancelled.
 */
package com.garriro.moto.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garriro.moto.data.GameData;
import com.garriro.moto.model.ItemDetail;
import com.garriro.moto.model.Purchase;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.base.ToastUtil;
import com.hzlh.blmthd.R;

import java.lang.ref.WeakReference;

public class ExchangeHandler extends Handler {
    /**
     * Holds the owner weakly, so a pending message does not keep a closed dialog alive; after
     * collection, get() returns null and the message is dropped.
     */
    WeakReference ownerRef;

    public ExchangeHandler(ExchangeOwner redeemCodeDialog) {
        ownerRef = new WeakReference(redeemCodeDialog);
    }

    @Override
    public void handleMessage(Message message) {
        int i = 0;
        ExchangeOwner redeemCodeDialog = (ExchangeOwner) ownerRef.get();
        // This is null for the sendEmptyMessage(2) cases, which is what picks the no-network
        // dialog below.
        ItemDetail itemDetail = (ItemDetail) message.obj;
        if (redeemCodeDialog != null){
        // Only what 0 and what 2 are acted on; any other code falls into the empty branch and does
        // nothing.
        if (message.what == 0) {
            if (!redeemCodeDialog.getExchangeThread().cancelled) {
                if (redeemCodeDialog.getProgressDialog() != null && redeemCodeDialog.getProgressDialog().isShowing()) {
                    redeemCodeDialog.getProgressDialog().dismiss();
                }
                redeemCodeDialog.dismiss();
                // Builds one line each for the image URL, every tag note, the formatted tagline
                // and every item note, e.g. one tag and two items give five lines.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(itemDetail.getImageUrl() + "\n");
                for (int i2 = 0; i2 < itemDetail.getTags().size(); i2++) {
                    Purchase purchase = (Purchase) itemDetail.getTags().get(i2);
                    stringBuffer.append(purchase.getNote() + "\n");
                }
                stringBuffer.append(StringUtils.formatText(itemDetail.getTagline()) + "\n");
                while (i < itemDetail.getItems().size()) {
                    Purchase purchase2 = (Purchase) itemDetail.getItems().get(i);
                    stringBuffer.append(purchase2.getNote() + "\n");
                    i++;
                }
                // Drops the last newline; the buffer always holds at least the image URL line, so
                // its length is never zero here.
                stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                MessageDialog messageDialog = new MessageDialog(redeemCodeDialog.getContext(), redeemCodeDialog.getContext().getString(R.string.tip), stringBuffer.toString());
                messageDialog.getConfirmButton().setVisibility(View.GONE);
                messageDialog.setCancelText(R.string.confirm);
                // Cancel is the only visible button, and this listener closes the dialog.
                messageDialog.setCancelClickListener(new AlertOkListener(this, messageDialog));
                messageDialog.show();
            }
        } else if (message.what != 2) {
        } else {
            if (!redeemCodeDialog.getExchangeThread().cancelled) {
                if (redeemCodeDialog.getProgressDialog() != null && redeemCodeDialog.getProgressDialog().isShowing()) {
                    redeemCodeDialog.getProgressDialog().dismiss();
                }
                // A failure that carries an item comes from a reply whose price code was neither
                // "0" nor "1"; its price text is shown as the message.
                if (itemDetail != null) {
                    ToastUtil.show(redeemCodeDialog.getContext(), itemDetail.getPrice());
                    return;
                }
                // Reached for a null server reply or a caught CrashHandler, both of which send an
                // empty what 2.
                MessageDialog messageDialog = new MessageDialog(redeemCodeDialog.getContext(), redeemCodeDialog.getContext().getString(R.string.tip), redeemCodeDialog.getContext().getString(R.string.exchange_no_network, GameData.getServiceNumber()));
                messageDialog.getConfirmButton().setVisibility(View.GONE);
                messageDialog.setCancelText(R.string.confirm);
                messageDialog.show();
            }
        }
      }
    }
}
