/*
 * Handles a tap on the first card's buy button. It records whether the player's level count covers
 * the bonus amount for the pack 6 price. Depending on SdkHelper.checkLicense, it then either asks
 * for confirmation in a MessageDialog or starts the purchase at once with id 48. The flag left in
 * dialog.hasEnoughDiamonds decides, inside buyMonthCard15, whether the card is paid from the
 * balance or through BuyDialogManager.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.data.GameData;
import com.garriro.moto.base.SdkHelper;
import com.hzlh.blmthd.R;

class MonthCard15BuyListener implements View.OnClickListener {
	final MonthCardDialog dialog;

	MonthCard15BuyListener(MonthCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.tracker.getEffectStatus("race3d_button");
		if (GameData.getLevelCount() >= GameData.getBonusAmount(GameData.getPlayerInfo().getPack6().getPriority())) {
			dialog.hasEnoughDiamonds = true;
		} else {
			dialog.hasEnoughDiamonds = false;
		}
		if (SdkHelper.checkLicense(dialog.context)) {
			int price = GameData.getPlayerInfo().getPack6().getPriority();
			// The price is in hundredths and is rounded to whole units: 1500 gives 15, and 1550
			// gives 16 because Math.round rounds 15.5 up.
			int yuan = Math.round(price / 100.0F);
			MessageDialog messageDialog = new MessageDialog(dialog.context);
			messageDialog.setTitle(dialog.context.getString(R.string.tip));
			if (dialog.hasEnoughDiamonds) {
				messageDialog.setMessageHtml(dialog.context.getString(R.string.str_monthcard15_tip, Integer.valueOf(yuan),
						Integer.valueOf(GameData.getBonusAmount(price)), GameData.getServiceNumber()));
				messageDialog.setConfirmText(dialog.context.getString(R.string.confirm_2));
				messageDialog.setShowAlipay(false);
			} else {
				messageDialog.setMessageHtml(dialog.context.getString(R.string.str_monthcard15_tip_no_diamond, Integer.valueOf(yuan),
						Integer.valueOf(GameData.getBonusAmount(price)), Integer.valueOf(yuan), GameData.getServiceNumber()));
				messageDialog.setConfirmText(dialog.context.getString(R.string.buy_blank));
				// The box is offered only when the balance falls short; the confirm listener reads
				// it to choose id 148 over 48.
				messageDialog.setShowAlipay(true);
			}
			messageDialog.applyButtonStyles();
			messageDialog.setConfirmCallback(new MonthCard15ConfirmListener2(this));
			messageDialog.show();
		} else {
			dialog.buyMonthCard15(48);
			if (dialog.purchaseCallback != null) {
				dialog.purchaseCallback.onFrameSelected(0);
			}
		}
		// Runs right after show() returns, so the no-prompt check box is read before the user
		// answers the message dialog.
		dialog.syncSelection();
	}
}
