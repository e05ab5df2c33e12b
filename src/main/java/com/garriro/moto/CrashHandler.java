package com.garriro.moto;

import android.util.Log;

import com.garriro.moto.config.StoragePaths;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The checked error of server calls, of one of three kinds, and the default uncaught-exception
 * handler, which appends the crash to the error log that ExceptionReportTask uploads and then
 * lets the system handler end the process.
 */
public class CrashHandler extends Exception implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;

	private Thread.UncaughtExceptionHandler systemHandler;

	/**
	 * cause is null for the uncaught-handler instance, so its message reads "uncaught error:
	 * null".
	 */
	private CrashHandler(String kind, Throwable cause) {
		super(kind + " error: " + cause, cause);
	}

	/** A reply that could not be read. */
	public static CrashHandler dataError(Exception e) {
		return new CrashHandler("data", e);
	}

	/** A connection that failed. */
	public static CrashHandler networkError(Exception e) {
		return new CrashHandler("network", e);
	}

	/** A request that could not be built or sent. */
	public static CrashHandler requestError(Exception e) {
		return new CrashHandler("request", e);
	}

	/**
	 * The first call keeps the handler that was installed before, so that it still runs.
	 */
	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler("uncaught", null);
			// Read once, on the first call. If this instance was already the default handler, the
			// check in uncaughtException keeps it from calling itself.
			instance.systemHandler = Thread.getDefaultUncaughtExceptionHandler();
		}
		return instance;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", "uncaught in " + thread.getName(), ex);
		String root = StoragePaths.externalRoot();
		if (root != null) {
			File log = new File(root + "/.dRace/log/" + "errorlog.txt");
			// The result of mkdirs is ignored. A directory that could not be made shows up as an
			// IOException below, which is only logged.
			log.getParentFile().mkdirs();
			// Append mode keeps earlier crashes in the file.
			try (PrintWriter out = new PrintWriter(new FileWriter(log, true))) {
				ex.printStackTrace(out);
			} catch (IOException e) {
				Log.e("CrashHandler", "error log not written", e);
			}
		}
		// Without a previous handler this method just returns, and the process goes on.
		if (systemHandler != null && systemHandler != this) {
			systemHandler.uncaughtException(thread, ex);
		}
	}
}
