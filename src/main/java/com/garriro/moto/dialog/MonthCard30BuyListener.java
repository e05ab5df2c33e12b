/*
 * Handles a tap on the second card's buy button, in the same way as the first card but for pack
 * 10. It compares the level count with the bonus amount for the pack 10 price. With
 * SdkHelper.checkLicense true, it asks for confirmation in a MessageDialog; otherwise it buys at
 * once with id 49. The hasEnoughDiamonds flag it sets decides, inside buyMonthCard30, whether the
 * balance is spent or BuyDialogManager starts a payment.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.data.GameData;
import com.garriro.moto.base.SdkHelper;
import com.hzlh.blmthd.R;

class MonthCard30BuyListener implements View.OnClickListener {
	final MonthCardDialog dialog;

	MonthCard30BuyListener(MonthCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.tracker.getEffectStatus("race3d_button");
		if (GameData.getLevelCount() >= GameData.getBonusAmount(GameData.getPlayerInfo().getPack10().getPriority())) {
			dialog.hasEnoughDiamonds = true;
		} else {
			dialog.hasEnoughDiamonds = false;
		}
		if (SdkHelper.checkLicense(dialog.context)) {
			int price = GameData.getPlayerInfo().getPack10().getPriority();
			// The price is in hundredths and is rounded to whole units: 3000 gives 30, and 2949
			// gives 29 because 29.49 rounds down.
			int yuan = Math.round(price / 100.0F);
			MessageDialog messageDialog = new MessageDialog(dialog.context);
			messageDialog.setTitle(dialog.context.getString(R.string.tip));
			if (dialog.hasEnoughDiamonds) {
				messageDialog.setMessageHtml(dialog.context.getString(R.string.str_monthcard30_tip, Integer.valueOf(yuan),
						Integer.valueOf(GameData.getBonusAmount(price)), GameData.getServiceNumber()));
				messageDialog.setConfirmText(dialog.context.getString(R.string.confirm_2));
				messageDialog.setShowAlipay(false);
			} else {
				messageDialog.setMessageHtml(dialog.context.getString(R.string.str_monthcard30_tip_no_diamond, Integer.valueOf(yuan),
						Integer.valueOf(GameData.getBonusAmount(price)), Integer.valueOf(yuan), GameData.getServiceNumber()));
				messageDialog.setConfirmText(dialog.context.getString(R.string.buy_blank));
				// The box is offered only when the balance is short; the confirm listener turns a
				// ticked box into id 149 instead of 49.
				messageDialog.setShowAlipay(true);
			}
			messageDialog.applyButtonStyles();
			messageDialog.setConfirmCallback(new MonthCard30ConfirmListener2(this));
			messageDialog.show();
		} else {
			dialog.buyMonthCard30(49);
			if (dialog.purchaseCallback != null) {
				dialog.purchaseCallback.onFrameSelected(0);
			}
		}
		// Runs as soon as the prompt is shown, without waiting for the user's answer.
		dialog.syncSelection();
	}
}
