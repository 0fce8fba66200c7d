/*
 * Applies the orientation held in ScreenConfig.orientation to each activity before the platform
 * onCreate runs.
 */
package com.baidu.platformsdk.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.baidu.platformsdk.obf.ScreenConfig;

public class BaseActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		applyOrientation();
		super.onCreate(savedInstanceState);
	}

	private void applyOrientation() {
		switch (ScreenConfig.orientation) {
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
				setRequestedOrientation(ScreenConfig.orientation);
			break;
			// Any value other than landscape, portrait or sensor, such as unspecified, falls back
			// to landscape.
			default:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		}
	}
}
