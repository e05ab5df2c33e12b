/*
 * Handles the upgrade-to-max tap. It sets the full-upgrade flag and, if coins cover the driver's
 * total price, shows the formatted cost for confirmation; UpgradeFullConfirmListener does the
 * spending.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.base.StringUtils;
import com.hzlh.blmthd.R;

class UpgradeFullClickListener implements View.OnClickListener {
    final DriverDetailDialog dialog;
	UpgradeFullClickListener(DriverDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.upgradeFullRequested = true;
		int needed = dialog.driver.getTotalPrice();
		if (dialog.ensureCoins(needed)) {
			String title = dialog.context3.getString(R.string.upgrade_Full_title);
			String message = dialog.context3.getString(R.string.upgrade_cost_info, StringUtils.formatAmount(needed, dialog.context3));
			// The local MessageDialog shadows the field, so this.dialog is needed to reach the
			// detail dialog.
			MessageDialog dialog = new MessageDialog(this.dialog.getContext(), title, message);
			dialog.setConfirmCallback(new UpgradeFullConfirmListener(this, needed));
			dialog.show();
		}
	}
}
