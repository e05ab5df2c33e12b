/*
 * Wraps android.util.Log at the verbose, debug, info, warn and error levels, with several alias
 * methods that forward to the same calls. Every message passes through String.valueOf, so a null
 * message is logged as the text null.
 */
package com.garriro.moto.base;

import android.util.Log;

/**
 * Logs through android.util.Log with the owning class's simple name as tag; the two-string
 * overloads take their own tag first.
 */
public class Logger2 {
	private final String tag;

	private Logger2(String tag) {
		this.tag = tag;
	}

	/**
	 * Each call builds a new logger, which holds only its tag.
	 */
	public static Logger2 getLogger(Class<?> clazz) {
		return new Logger2(clazz.getSimpleName());
	}

	public static Logger2 forClass(Class<?> clazz) {
		return getLogger(clazz);
	}

	public void verbose(String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public void d(String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public void debug(String msg) {
		d(msg);
	}

	/**
	 * The parameter hides the field: this line logs under the caller's tag, not the class name.
	 */
	public void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public void debug(String tag, String msg) {
		d(tag, msg);
	}

	public void debugTag(String tag, String msg) {
		d(tag, msg);
	}

	public void print(String tag, String msg) {
		d(tag, msg);
	}

	public void log(String tag, String msg) {
		d(tag, msg);
	}

	public void info(String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public void warn(String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public void error(String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public void e(String tag, String msg) {
		error(tag, msg);
	}

	/**
	 * The throwable's toString is the message, and its stack trace is attached.
	 */
	public void error(Throwable t) {
		Log.e(tag, String.valueOf(t), t);
	}

	public void log(Throwable t) {
		error(t);
	}

	/**
	 * Logged at error level, like error(msg).
	 */
	public void fatal(String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
