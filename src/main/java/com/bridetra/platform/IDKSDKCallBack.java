package com.bridetra.platform;

/**
 * Receives every SDK answer as a JSON string (see RequestBuilder's result builders).
 */
public interface IDKSDKCallBack {
	/**
	 * DkPlatform.pay calls this before returning when the order is null.
	 */
	void onResponse(String paramString);
}
