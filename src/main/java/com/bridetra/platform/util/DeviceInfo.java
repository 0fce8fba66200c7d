package com.bridetra.platform.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bridetra.platform.DKPlatform;

import java.util.UUID;

/**
 * Device identifiers sent with every platform request.
 */
public class DeviceInfo {

	/** The IMEI, or null where Android refuses it to apps (API 29 on) or the device has none. */
	public static String getImei() {
		// tm is null where the device offers no telephony service.
		TelephonyManager tm = (TelephonyManager) DKPlatform.getInstance().getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// getDeviceId throws SecurityException without the phone-state permission; that also
			// gives null.
			return tm == null ? null : tm.getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	/** An id made once for this installation and kept in the SDK's preferences. */
	public static String getUdid() {
		PrefsUtil prefs = PrefsUtil.getInstance(DKPlatform.getInstance().getContext());
		// PrefsUtil returns null for an absent key, and that is what triggers creating the id.
		String udid = prefs.getString("udid");
		if (udid == null) {
			udid = UUID.randomUUID().toString();
			// Stored under "udid" in the dk_platform preferences, so it lasts until the app's data
			// is cleared.
			prefs.putString("udid", udid);
		}
		return udid;
	}

	public static String getAndroidId() {
		// Null when the setting is absent.
		return Settings.Secure.getString(DKPlatform.getInstance().getContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
}
