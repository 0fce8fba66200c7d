package com.bridetra.platform;

/**
 * The callbacks of the running login process, registered by the view router's launch.
 */
public class DKProCallbackListener {
	/**
	 * Null until the router's launch sets them, and again after DKPlatform.release. Being static,
	 * they are shared by every DKPlatform instance.
	 */
	private static IDKSDKCallBack onLoginProcessListener;
	private static IDKSDKCallBack onSessionFailedListener;

	public static void setOnLoginProcessListener(IDKSDKCallBack listener) {
		onLoginProcessListener = listener;
	}

	public static IDKSDKCallBack getOnLoginProcessListener() {
		return onLoginProcessListener;
	}

	public static void setOnSessionFailedListener(IDKSDKCallBack listener) {
		onSessionFailedListener = listener;
	}

	public static IDKSDKCallBack getOnSessionFailedListener() {
		return onSessionFailedListener;
	}
}
