/*
 * Runs the in-app update flow. checkForUpdate applies a network check, a saved cancellation and a
 * three-hour throttle before starting UpdateInfoFetchThread. The prompt's action depends on
 * updateLevel; the default path opens showDownloadDialog, which starts the download in a
 * background thread, while UpdateMessageHandler updates progress and reacts to outcome codes, and
 * installApk hands the finished file to the system installer. Dialogs, the current context and
 * download state live in package-visible fields that the listener, handler and thread classes read
 * and write directly. The context must be set by checkForUpdate or showDownloadProgress before any
 * dialog is built.
 */
package com.garriro.moto.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garriro.moto.GameApplication;
import com.garriro.moto.AppLifecycle;
import com.garriro.moto.data.UpdateDataStore;
import com.garriro.moto.model.LoginInfo;
import com.garriro.moto.network.NetworkUtils;
import com.gmogame.inf.PayInf;
import com.hzlh.blmthd.R;

import java.io.File;
import java.io.IOException;

@SuppressLint("HandlerLeak")
public class UpdateManager {
	static Logger2 log = Logger2.forClass(UpdateManager.class);
	String dialogMessage = "";
	String newVersionDesc = "";
	String downloadUrl = "";
	String apkDir = "";
	String apkPath = "";
	LoginInfo remoteVersion;
	GameApplication app;
	Context context;
	String dialogTitle = "";
	String updateSummary = "";
	String statusText = "";
	/**
	 * Progress bar value that UpdateMessageHandler copies to progressBar on message 1.
	 */
	int downloadProgress;
	String totalSizeText;
	String downloadedSizeText;
	/**
	 * Set true by CheckCancelListener, CheckDismissListener and onDownloadDismissed; nothing in
	 * this class sets it back to false.
	 */
	boolean downloadCancelled;
	int retryCount;
	/**
	 * When true, checkForUpdate shows a blocking spinner and UpdateMessageHandler shows error
	 * toasts; a silent check shows neither.
	 */
	boolean notifyUser;
	int versionCode;
	/**
	 * Mode passed to checkForUpdate. The three-hour throttle applies only to mode 0, and the value
	 * is sent with every result report.
	 */
	int checkMode;
	private String currentVersionName = "";
	ProgressDialog checkingDialog;
	TextView progressText;
	ProgressBar progressBar;
	/**
	 * When true, a skip or a dismissed download is reported to the server on a background thread.
	 */
	boolean autoInstall = false;
	private Thread downloadThread;
	/**
	 * Chooses the prompt's positive action. Level 1 is a forced update: the prompt cannot be
	 * cancelled or skipped, and dismissing its download exits the app. Levels 2 to 5 use their own
	 * listeners. Any other value, such as 0, uses the built-in download dialog.
	 */
	int updateLevel;
	private Dialog updateDialog;
	Dialog downloadDialog;
	private Dialog resultDialog;

	/**
	 * Both handlers are created with the no-argument Handler constructor, so an UpdateManager must
	 * be built on a thread with a Looper, and their messages are handled there.
	 */
	Handler messageHandler = new UpdateMessageHandler(this);
	final Handler uiHandler = new UpdateHandler(this);
	
	/**
	 * A single runnable shared by every thread that startDownloadThread creates.
	 */
	private Runnable downloadRunnable = new ApkDownloadRunnable(this);

	/**
	 * Replaces any previous result dialog, so only one is on screen. Level 0 reports the app as up
	 * to date and level 1 reports a failed check; any other level shows only the title and an OK
	 * button.
	 */
	final void showCheckResult(int level) {
		if (resultDialog != null) {
			resultDialog.dismiss();
			resultDialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle(R.string.update_tip_title);
		if (level == 0) {
			builder.setMessage(R.string.update_tip_alread_newest);
		} else if (level == 1) {
			builder.setMessage(R.string.update_check_error);
		}
		builder.setPositiveButton(R.string.confirm, null);
		resultDialog = builder.create();
		resultDialog.show();
	}

	/**
	 * Reads versionName and versionCode for this app's own package. On NameNotFoundException the
	 * fields keep their earlier values and the error is only printed.
	 */
	private void loadCurrentVersion() {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			currentVersionName = packageInfo.versionName;
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Needs remoteVersion to be non-null. Its getRegion() value labels the positive button and its
	 * getAvatarUrl() value labels the skip button.
	 */
	final void showUpdateDialog() {
		UpdateDataStore store = UpdateDataStore.getInstance(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(dialogTitle);
		builder.setMessage(dialogMessage);
		
		if (updateLevel == 2) {
			builder.setPositiveButton(remoteVersion.getRegion(), new AutoUpdateClickListener(this));
		} else if (updateLevel == 3) {
			builder.setPositiveButton(remoteVersion.getRegion(), new NextUpdateClickListener(this));
		} else if (updateLevel == 4) {
			builder.setPositiveButton(remoteVersion.getRegion(), new OpenUrlClickListener(this));
		} else if(updateLevel == 1) { 
			// Forced and level-5 prompts ignore the Back key, which leaves the positive button as
			// the only way to close them.
			builder.setCancelable(false);
			builder.setPositiveButton(remoteVersion.getRegion(), new CancelUpdateClickListener(this));
		}else if (updateLevel == 5){
			builder.setCancelable(false);
			builder.setPositiveButton(remoteVersion.getRegion(), new OpenWebPageClickListener(this));
		}
		else {
			builder.setPositiveButton(remoteVersion.getRegion(), new DownloadClickListener(this));
		}

		// Every level except 1 gets a skip button. For example, level 3 shows both buttons, while
		// level 1 shows only the positive one.
		if (updateLevel != 1) {
			builder.setNegativeButton(remoteVersion.getAvatarUrl(),new SkipUpdateClickListener(this, store));
		}
		updateDialog = builder.create();
		updateDialog.show();
	}

	final void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.update_downloading);

		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.update_progress, null);
		// The progress bar and text are kept in fields so that UpdateMessageHandler can update
		// them from message 1.
		progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		progressText = (TextView) v.findViewById(R.id.update_progress_text);
		// A forced update's download dialog ignores the Back key, and touches outside never close
		// any download dialog.
		if (updateLevel == 1) {
			builder.setCancelable(false);
		}
		builder.setView(v);
		builder.setNegativeButton(R.string.cancel, new ProgressCancelListener(
				this));
		builder.setOnCancelListener(new ProgressDismissListener(this));
		downloadDialog = builder.create();
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.show();
		// The download starts only after the dialog and its views exist, so the first progress
		// message has a bar to update.
		startDownloadThread();
	}

	/**
	 * Marks the download cancelled and saves the encoded remoteVersion with a cancelled flag. The
	 * next checkForUpdate then skips the server and replays this version through uiHandler.
	 */
	final void onDownloadDismissed() {
		downloadCancelled = true;
		try {
			UpdateDataStore store = UpdateDataStore.getInstance(context);
			store.setCancelled(true);
			store.setUpdateInfo(UpdateInfoCodec.encode(remoteVersion));
			// a forced update cannot be skipped: leave the game
			if (updateLevel == 1) {
				// System.exit(0) ends the process here, so for level 1 the autoInstall report
				// below never starts.
				PayInf.exit();
				System.exit(0);
			}
		} catch (Exception e) {
			// A failure while encoding or saving is printed and swallowed; the autoInstall report
			// below still runs.
			e.printStackTrace();
		}

		if (autoInstall) {
			new ExitDownloadThread(this).start();
		}

	}

	/**
	 * Each call wraps the shared downloadRunnable in a new Thread and keeps only the latest one in
	 * downloadThread.
	 */
	final void startDownloadThread() {
		downloadThread = new Thread(downloadRunnable);
		downloadThread.start();
	}

	/**
	 * Returns without doing anything if no file exists at apkPath.
	 */
	final void installApk() {
		File file = new File(apkPath);
		if (!file.exists())
			return;

		// files in the private data dir must be readable for the package installer
		try {
			// Only an apkDir under the app's dataDir is chmodded, for example dataDir followed by
			// /files, while a path on external storage is left as it is. A failed chmod is
			// printed, and the install intent is still sent.
			if (apkDir.startsWith(this.context.getApplicationInfo().dataDir)) {
				Runtime.getRuntime().exec("chmod 444 " + file.getPath());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + file.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(i);
		// Called as soon as startActivity returns, not after the installation finishes.
		AppLifecycle.getInstance().exitForInstall(context);
	}

	public void dismissUpdateDialog() {
		// Does nothing when no prompt exists or when it is already hidden.
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
	}

	/**
	 * A separate entry point that downloads a given url behind its own dialog, which ignores the
	 * Back key. Its cancel listeners only set downloadCancelled; unlike showDownloadDialog's
	 * listeners, they neither save state nor exit the app.
	 */
	public void showDownloadProgress(Context context, String title, String url) {
		this.context = context;
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle(title);

		final LayoutInflater inflater = LayoutInflater.from(this.context);
		View v = inflater.inflate(R.layout.update_progress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		progressText = (TextView) v.findViewById(R.id.update_progress_text);

		builder.setCancelable(false);

		builder.setView(v);
		builder.setNegativeButton(R.string.cancel, new CheckCancelListener(
				this));
		builder.setOnCancelListener(new CheckDismissListener(this));
		downloadDialog = builder.create();
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.show();

		// The download starts after the dialog is shown, and the url is passed directly to the
		// thread.
		new ApkFileDownloadThread(this, url).start();
	}

	public void checkForUpdate(Context context, boolean notifyUser,
			int mode) {
		this.context = context;
		// The application context must be a GameApplication, or this cast throws
		// ClassCastException.
		app = (GameApplication) this.context.getApplicationContext();
		this.checkMode = mode;
		this.notifyUser = notifyUser;

		// Without a network, the method returns silently, even when notifyUser is set.
		if (!NetworkUtils.isNetworkAvailable(app)) {
			log.info("Check new version, no network!");
			return;
		}

		UpdateDataStore ps = UpdateDataStore.getInstance(this.context);
		// A saved cancellation takes priority over every other check. The stored version is
		// decoded and sent to uiHandler as message 1 without contacting the server. A decode
		// failure is printed, and the check still ends here.
		if (ps.isCancelled()) {
			try {
				remoteVersion = UpdateInfoCodec.decode(ps.getUpdateInfo());
				Message msg = new Message();
				msg.what = 1;
				msg.obj = remoteVersion;
				uiHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}

		long currentTime = System.currentTimeMillis();
		// 3 * 3600000 ms is three hours, or 10,800,000 ms, which fits in an int. With mode 0, a
		// check made two hours after the stored check time returns here; any other mode skips the
		// throttle.
		if ((currentTime - ps.getCheckTime()) <= 3 * 3600000
				&& mode == 0) {
			log.info("Check new version,check time less than 3 hour!");
			return;
		}

		loadCurrentVersion();

		// On the first notifying check, a spinner is shown that cannot be cancelled. On later
		// checks, a visible spinner or result dialog makes the call return, so checks do not
		// stack. If the spinner exists but is hidden, the check proceeds without showing it again.
		if (notifyUser) {
			if (checkingDialog == null) {
				checkingDialog = ProgressDialog.show(this.context, null,
						this.context.getString(R.string.update_checking), true,
						false);
				checkingDialog.setCanceledOnTouchOutside(false);
			} else {
				if (checkingDialog.isShowing()) {
					return;
				}
				if (resultDialog != null && resultDialog.isShowing()) {
					return;
				}
			}
		}

		// The fetch runs off the UI thread and receives the store and the timestamp taken above.
		new UpdateInfoFetchThread(this, mode, ps, currentTime).start();
	}

}
