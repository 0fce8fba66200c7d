/*
 * Lazily created singleton that reads the signed-in display name through the platform service and
 * shortens it for display.
 */
package com.bridetra.platform.display;

import com.bridetra.platform.DKPlatform;

/**
 * 截断过长文字并在末尾补省略号：含非英文字符时最多保留5个字符，否则最多保留10个字符。
 */
public class TextTruncator {
	private static TextTruncator instance = null;

	public static TextTruncator getInstance() {
		if (instance == null) {
			instance = new TextTruncator();
		}

		return instance;
	}

	public String getRawText() {
		// The signed-in account's display name; null when signed out, so getDisplayText yields "".
		return DKPlatform.getInstance().getViewController().getService().getBdUserId();
	}

	public String getDisplayText() {
		String id = getRawText();
		if (null == id || "".equals(id)) {
			id = "";
		} else {
			// Uses the platform default charset: any character that encodes to more than one byte
			// marks the name as non-English. Example: a 12-letter ASCII name keeps 10 letters plus
			// an ellipsis.
			if (id.getBytes().length != id.length()) {
				// 当前获取到的id中含有非英文字符
				if (id.length() > 5) {
					id = id.substring(0, 5) + "\u2026";
				}
			} else {
				// 当前获取到的id为英文
				if (id.length() > 10) {
					id = id.substring(0, 10) + "\u2026";
				}
			}
		}
		return id;
	}
}
