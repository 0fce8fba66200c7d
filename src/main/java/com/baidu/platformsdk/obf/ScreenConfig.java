package com.baidu.platformsdk.obf;

/**
 * The orientation the SDK's activities request (an ActivityInfo.SCREEN_ORIENTATION_* value), set
 * by DkPlatform.init.
 */
public class ScreenConfig {
	/**
	 * Stays 0 until init runs, and 0 is SCREEN_ORIENTATION_LANDSCAPE.
	 */
	public static int orientation;
}
