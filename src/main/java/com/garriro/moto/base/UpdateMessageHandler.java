/*
 * Applies download outcomes to the UpdateManager's dialogs on the handler's thread, keyed by
 * msg.what. Message 1 updates progress, 2 installs the file, and 0, 3 and 4 report no SD card, a
 * network error and no space. For update levels 2, 3 and 4, the progress views and download dialog
 * are left untouched. Error toasts appear only when notifyUser is set.
 */
package com.garriro.moto.base;

import android.os.Handler;
import android.os.Message;

import com.hzlh.blmthd.R;

class UpdateMessageHandler extends Handler {

	final UpdateManager owner;

	UpdateMessageHandler(UpdateManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The progress views exist only after showDownloadDialog or showDownloadProgress has
			// inflated them. With downloadedSizeText "120" and totalSizeText "450", the text reads
			// 120/450.
			if (owner.updateLevel != 3 && owner.updateLevel != 4
					&& owner.updateLevel != 2) {
				owner.progressBar.setProgress(owner.downloadProgress);
				owner.progressText.setText(owner.downloadedSizeText + "/"
						+ owner.totalSizeText);
			}
			break;

		case 4:
			if (owner.updateLevel != 3 && owner.updateLevel != 4
					&& owner.updateLevel != 2) {
				if (owner.downloadDialog != null
						&& owner.downloadDialog.isShowing()) {
					owner.downloadDialog.dismiss();
				}
			}
			if (owner.checkingDialog != null && owner.checkingDialog.isShowing()) {
				owner.checkingDialog.dismiss();
				// Nulling the field makes the next notifying checkForUpdate create and show a new
				// spinner instead of reusing the dismissed one.
				owner.checkingDialog = null;
			}
			if (owner.notifyUser) {
				ToastUtil.show(owner.context, R.string.update_download_no_space);
			}
			break;

		// Unlike cases 3 and 4, this case leaves checkingDialog as it is.
		case 0:
			if (owner.updateLevel != 3 && owner.updateLevel != 4
					&& owner.updateLevel != 2) {
				if (owner.downloadDialog != null
						&& owner.downloadDialog.isShowing()) {
					owner.downloadDialog.dismiss();
				}
			}
			if (owner.notifyUser) {
				ToastUtil.show(owner.context, R.string.update_download_no_sdcard);
			}
			break;

		case 2:
			if (owner.updateLevel != 3 && owner.updateLevel != 4
					&& owner.updateLevel != 2) {
				if (owner.downloadDialog != null
						&& owner.downloadDialog.isShowing()) {
					owner.downloadDialog.dismiss();
				}
			}
			// installApk runs for every level, including 2, 3 and 4, whose dialog this handler
			// leaves alone.
			owner.installApk();
			break;

		case 3:
			if (owner.updateLevel != 3 && owner.updateLevel != 4
					&& owner.updateLevel != 2) {
				if (owner.downloadDialog != null
						&& owner.downloadDialog.isShowing()) {
					owner.downloadDialog.dismiss();
				}
			}
			if (owner.checkingDialog != null && owner.checkingDialog.isShowing()) {
				owner.checkingDialog.dismiss();
				owner.checkingDialog = null;
			}
			if (owner.notifyUser) {
				ToastUtil.show(owner.context, R.string.update_download_net_error);
			}
			break;
		}
	}
}
