package com.bridetra.platform.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bridetra.platform.DKPlatform;

/**
 * The device's current connection, as the platform requests report it.
 */
public class NetworkInfo {

	/** "wifi", "mobile", or "none" when not connected. */
	public String getConnectType() {
		// Needs DkPlatform.init first, since the context comes from DKPlatform.
		ConnectivityManager cm = (ConnectivityManager) DKPlatform.getInstance().getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active.
		if (info == null || !info.isConnected()) {
			return "none";
		}
		// Every connected type other than Wi-Fi, ethernet included, reports as "mobile".
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}
}
