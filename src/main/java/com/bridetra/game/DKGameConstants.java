package com.bridetra.game;

/**
 * 常量类。存放SdkAppKey
 */
public class DKGameConstants {

	//每个开发者独立的APPKEY
	public static  final  String SDK_APPKEY_91 = "YOUR_APP_KEY";

}
