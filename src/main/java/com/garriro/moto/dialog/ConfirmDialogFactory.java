/*
 * Builds single-button notice dialogs. Each factory sets the message, hides the confirm button and
 * relabels the cancel button with the confirm string, so the cancel button is the only one visible
 * and carries that label. The two methods differ only in taking a string resource id or a plain
 * string.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.view.View;

import com.hzlh.blmthd.R;

public class ConfirmDialogFactory {
    public static MessageDialog createWithMessageRes(Context context, int messageRes) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setMessage(messageRes);
        // GONE, so the button also takes up no space.
        dialog.getConfirmButton().setVisibility(View.GONE);
        dialog.setCancelText(R.string.confirm);
        return dialog;
    }

    public static MessageDialog createWithMessage(Context context, String message) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setMessage(message);
        dialog.getConfirmButton().setVisibility(View.GONE);
        dialog.setCancelText(R.string.confirm);
        return dialog;
    }

}
