/*
 * Handles the skip button of the update prompt. It closes the prompt and, only when the owner's
 * autoInstall is set, reports the skip on a separate SkipDownloadThread. In every case it stores
 * the current date as the update time in UpdateDataStore.
 */
package com.garriro.moto.base;

import android.content.DialogInterface;

import com.garriro.moto.data.UpdateDataStore;
import com.garriro.moto.util.DateUtil;

class SkipUpdateClickListener implements DialogInterface.OnClickListener {

	final UpdateManager owner;
	private final UpdateDataStore prefs;

	SkipUpdateClickListener(UpdateManager owner, UpdateDataStore prefs) {
		super();
		this.owner = owner;
		this.prefs = prefs;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (owner.autoInstall) {
			new SkipDownloadThread(this).start();
		}
		prefs.setUpdateTime(DateUtil.getCurrentDate());
	}
}
