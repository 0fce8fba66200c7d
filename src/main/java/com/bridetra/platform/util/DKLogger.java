package com.bridetra.platform.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; the logger's name is the log tag.
 */
public class DKLogger {
	private final String tag;

	private DKLogger(String tag) {
		this.tag = tag;
	}

	public static DKLogger getLogger(String name) {
		// Every call builds a new logger; loggers with the same name write under the same tag.
		return new DKLogger(name);
	}

	public void debug(String msg) {
		Log.d(tag, msg);
	}

	public void error(String msg) {
		Log.e(tag, msg);
	}

	/**
	 * Same as error.
	 */
	public void e(String msg) {
		Log.e(tag, msg);
	}
}
