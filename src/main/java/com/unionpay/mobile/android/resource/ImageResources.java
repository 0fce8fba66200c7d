package com.unionpay.mobile.android.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Images by id: only the close icon (1000), the drawable unionpay_close.
 */
public final class ImageResources {
	public static final int CLOSE_ICON = 1000;
	private final Context context;

	private ImageResources(Context context) {
		this.context = context;
	}

	/**
	 * Returns a new wrapper on every call; nothing is cached.
	 */
	public static ImageResources get(Context context) {
		return new ImageResources(context);
	}

	/**
	 * Null for an id it doesn't hold.
	 */
	public Drawable getDrawable(int id) {
		if (id != CLOSE_ICON) {
			return null;
		}
		// If unionpay_close is missing, the id is 0 and getDrawable throws
		// Resources.NotFoundException.
		return context.getResources().getDrawable(context.getResources().getIdentifier(
				"unionpay_close", "drawable", context.getPackageName()));
	}
}
