package com.unionpay.mobile.android.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Images drawn in code, by id: only the close icon (1000).
 */
public final class ImageResources {
	private static final int CLOSE_ICON = 1000;
	private static final ImageResources instance = new ImageResources();

	public static ImageResources get(Context context) {
		return instance;
	}

	/**
	 * A grey disc for the close icon; null for any other id.
	 */
	public Drawable getDrawable(int id) {
		if (id != CLOSE_ICON) {
			return null;
		}
		GradientDrawable icon = new GradientDrawable();
		icon.setShape(GradientDrawable.OVAL);
		icon.setColor(0xff888888);
		return icon;
	}
}
