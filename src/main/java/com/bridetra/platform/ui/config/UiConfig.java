package com.bridetra.platform.ui.config;

import android.content.pm.ActivityInfo;

import com.baidu.platformsdk.obf.ScreenConfig;

/**
 * One process-wide instance, created eagerly when the class loads.
 */
public class UiConfig {
	private static final UiConfig instance = new UiConfig();

	public static UiConfig getInstance() {
		return instance;
	}

	/**
	 * True when the SDK runs in landscape: BaseActivity turns every orientation but portrait and
	 * sensor into landscape.
	 */
	public boolean useAltLayout() {
		// Reads ScreenConfig.orientation on every call, so the answer follows later changes to it.
		return ScreenConfig.orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				&& ScreenConfig.orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR;
	}
}
