package com.baidu.platformsdk.obf;

public class AmountConverter {

	/**
	 * An amount in yuan as balance units (1 yuan = 100 units).
	 */
	public static long toBalanceUnits(float yuan) {
		// 0.29f times 100 is just under 29, so rounding rather than truncating gives 29.
		return Math.round(yuan * 100d);
	}
}
