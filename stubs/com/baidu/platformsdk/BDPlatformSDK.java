/*
 * Stand-in for the Baidu platform SDK's sign-in and billing service. Accounts live in memory: a
 * new name opens an account, a known name needs its password, each sign-in gets a fresh session
 * token. pay() never pays unless a test itself called setPaysForTest(true).
 */
package com.baidu.platformsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BDPlatformSDK {
	private static final BDPlatformSDK instance = new BDPlatformSDK();
	private final Map<String, BDPlatformUser> accounts = new HashMap<String, BDPlatformUser>();
	private BDPlatformUser loginUser;
	private boolean paysForTest;

	private BDPlatformSDK() {
	}

	public static BDPlatformSDK getInstance() {
		return instance;
	}

	/** Signs in, opening an account for a new name; null when refused. */
	public synchronized BDPlatformUser login(Context context, String name, String password) {
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
			return null;
		}
		BDPlatformUser user = accounts.get(name);
		if (user == null) {
			user = new BDPlatformUser(String.valueOf(10001 + accounts.size()), name, password);
			accounts.put(name, user);
		} else if (!user.password.equals(password)) {
			return null;
		}
		user.sessionToken = UUID.randomUUID().toString();
		loginUser = user;
		return user;
	}

	public synchronized void logout(Context context) {
		loginUser = null;
	}

	public synchronized BDPlatformUser getLoginUserInternal(Context context) {
		return loginUser;
	}

	public synchronized boolean isLogined(Context context) {
		return loginUser != null;
	}

	public synchronized String getLoginUid(Context context) {
		return loginUser == null ? null : loginUser.getUid();
	}

	/** The billing service: true when the order is paid. */
	public synchronized boolean pay(Context context, PayOrderInfo order, int channel) {
		return paysForTest;
	}

	public synchronized void setPaysForTest(boolean pays) {
		paysForTest = pays;
	}
}
