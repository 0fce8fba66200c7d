package com.bridetra.platform.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bridetra.platform.DKPlatform;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Facts about the game app sent with every platform request.
 */
public class AppInfo {

	public static String getGameVersion() {
		Context context = DKPlatform.getInstance().getContext();
		try {
			// This is the host app's versionName, which can itself be null.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The distribution channel, shipped as the string resource dk_channel. */
	public static String getChannel() {
		Context context = DKPlatform.getInstance().getContext();
		// Without a dk_channel resource the id is 0 and getString throws
		// Resources.NotFoundException.
		return context.getString(ResourceHelper.getStringId(context, "dk_channel"));
	}

	/** This device's first non-loopback IPv4 address, or null when it has none. */
	public static String getIpAddress() {
		try {
			// Interfaces are walked in the order the system lists them and the first match wins,
			// so which network's address comes back can vary.
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
		}
		// A SocketException also ends up here and gives null.
		return null;
	}
}
