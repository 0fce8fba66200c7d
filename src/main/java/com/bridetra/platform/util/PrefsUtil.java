/*
 * Reads and writes strings in the private preferences file dk_platform; each getInstance returns a
 * new wrapper over that same file, getString gives null for an absent key, and putString commits
 * synchronously.
 */
package com.bridetra.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own key-value store (the session id "91sessionId" among others).
 */
public class PrefsUtil {
	private final SharedPreferences prefs;

	private PrefsUtil(Context context) {
		prefs = context.getSharedPreferences("dk_platform", Context.MODE_PRIVATE);
	}

	public static PrefsUtil getInstance(Context context) {
		return new PrefsUtil(context);
	}

	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
