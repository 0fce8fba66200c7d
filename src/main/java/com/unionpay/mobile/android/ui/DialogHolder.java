package com.unionpay.mobile.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Holds TipPopup's popup window, built from the factory's view when the holder is constructed.
 */
final class DialogHolder {
	interface ViewFactory {
		View createView();
	}

	/**
	 * Gap in pixels between the anchor and the popup below it.
	 */
	private final int offset;
	private final PopupWindow popup;

	/**
	 * The factory is called once, here, so the content view is built eagerly.
	 */
	DialogHolder(int offset, ViewFactory factory) {
		this.offset = offset;
		this.popup = new PopupWindow(factory.createView(), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	PopupWindow getPopup() {
		return popup;
	}

	/**
	 * Shows the popup full width below the anchor; does nothing while it is already showing.
	 */
	void showAt(View anchor) {
		// Only the vertical offset is applied; the horizontal offset is always 0.
		popup.showAsDropDown(anchor, 0, offset);
	}
}
