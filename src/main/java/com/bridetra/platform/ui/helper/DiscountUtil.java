package com.bridetra.platform.ui.helper;

public class DiscountUtil {

	/**
	 * True for a plain decimal number such as "8" or "9.5".
	 */
	public static boolean isNumeric(String text) {
		// Null, empty, signed, exponent forms, "9." and ".5" all give false.
		return text != null && text.matches("\\d+(\\.\\d+)?");
	}
}
