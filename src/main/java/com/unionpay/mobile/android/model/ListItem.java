package com.unionpay.mobile.android.model;

/**
 * A card list row: type 0 rows show the list's icon.
 */
public class ListItem {
	private int type;
	private String text;

	/**
	 * No setter; both fields are fixed once the row model is built.
	 */
	public ListItem(int type, String text) {
		this.type = type;
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}
}
