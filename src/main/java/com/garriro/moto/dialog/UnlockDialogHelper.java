/*
 * Runs the unlock flow for a Stage. showUnlockPrompt stores the context and stage and shows a
 * MessageDialog, and its confirm button calls showConfirm. showConfirm starts payment through
 * BuyDialogManager, and UnlockResultCallback2 applies the result and forwards it to listener.
 */
package com.garriro.moto.dialog;

import android.content.Context;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.config.DefaultPrices;
import com.garriro.moto.model.Stage;
import com.garriro.moto.model.UnlockMessages;
import com.hzlh.blmthd.R;

public class UnlockDialogHelper {
    /**
     * Receives every result code forwarded by UnlockResultCallback2. It may be null.
     */
    OnFrameSelectedListener listener;
    /**
     * Read by UnlockResultCallback2 to decide what to charge. It is set only by showUnlockPrompt.
     */
    Stage unlockInfo;  // package-visible for the listener classes
    /**
     * Set only by showUnlockPrompt, so showConfirm relies on that having run first.
     */
    private Context context;

    /** Show the purchase dialog. */
    void showConfirm(int tickCount) {
        // The price comes from the raw rate of DefaultPrices.currentCarPrice(). The result
        // listener is attached after startPayment is called.
        BuyDialogManager dialog = new BuyDialogManager(context);
        dialog.startPayment(tickCount, DefaultPrices.currentCarPrice().getRawRate());
        dialog.setListener(new UnlockResultCallback2(this));
    }

    /** Show unlock confirmation. */
    public void showUnlockPrompt(Context gameContext, Stage stage) {
        this.context = gameContext;
        this.unlockInfo = stage;
        MessageDialog dialog = new MessageDialog(context);
        dialog.setShowAlipay(true);
        dialog.setMessageHtml(UnlockMessages.roadUnlockText(gameContext));
        dialog.setConfirmText(R.string.confirm_unlock);
        dialog.setCancelText(R.string.continue_game);
        dialog.setConfirmClickListener(new UnlockConfirmListener(this, dialog));
        dialog.show();
    }

    public void setListener(OnFrameSelectedListener listener) {
        this.listener = listener;
    }

}
