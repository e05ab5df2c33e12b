/*
 * When the dialog it listens to is cancelled, stops a running uploadTask, then shows the
 * upload_cancel toast and logs the cancellation.
 */
package com.garriro.moto.game;

import android.content.DialogInterface;

import com.garriro.moto.base.ToastUtil;
import com.hzlh.blmthd.R;

class MainUploadCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    MainUploadCancelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // With no uploadTask, only the toast and the log entry happen.
        if (this.activity.uploadTask != null) {
            // The flag is set before interrupt so the task sees stopped when it wakes.
            this.activity.uploadTask.stopped = true;
            this.activity.uploadTask.interrupt();
        }
        ToastUtil.show(this.activity, R.string.upload_cancel);
        MainActivity.logger.info("User cancel sign!");
    }
}
