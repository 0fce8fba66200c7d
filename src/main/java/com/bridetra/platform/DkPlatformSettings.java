/*
 * Carries the game's app id, key and orientation to DkPlatform.init, which copies the id and key
 * into DKPlatform and the orientation into ScreenConfig.
 */
package com.bridetra.platform;

import android.content.pm.ActivityInfo;

/**
 * The game's settings handed to DkPlatform.init.
 */
public class DkPlatformSettings {

	/**
	 * The platform's portrait value, for games to pass to setOrient.
	 */
	public static final int SCREEN_ORIENTATION_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

	public enum GameCategory {
		ONLINE_Game
	}

	private GameCategory gameCategory;
	private String appid;
	private String appkey;
	private int orient;

	public void setGameCategory(GameCategory gameCategory) {
		this.gameCategory = gameCategory;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setOrient(int orient) {
		this.orient = orient;
	}

	public String getAppid() {
		return appid;
	}

	public String getAppkey() {
		return appkey;
	}

	public int getOrient() {
		return orient;
	}
}
