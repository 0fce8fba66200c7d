package com.unionpay.mobile.android.global;

/**
 * Sizes in pixels shared by the list and popup views.
 */
public class Constants {
	/**
	 * Mutable, and in raw pixels rather than dp, so sizes do not scale with screen density.
	 */
	public static int itemHeight = 60;
	public static int margin = 10;
}
