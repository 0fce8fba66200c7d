package com.unionpay.mobile.android.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {
	/**
	 * ARGB with full alpha.
	 */
	public static final int NORMAL_COLOR = 0xfff3f9fd;
	public static final int FOCUSED_COLOR = 0xff3f9fdf;
	private static final float RADIUS = 10;

	/**
	 * Background of a lone row, rounded on all corners.
	 */
	public static Drawable singleBackground(boolean normal) {
		// 15 = 1|2|4|8, so all four corners are rounded.
		return cornerBackground(normal ? NORMAL_COLOR : FOCUSED_COLOR, 15);
	}

	/**
	 * A solid background rounded on the corners set in the mask: 1 top-left, 2 top-right,
	 * 4 bottom-right, 8 bottom-left.
	 */
	public static Drawable cornerBackground(int color, int corners) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		// GradientDrawable takes one x,y radius pair per corner, in the order top-left, top-right,
		// bottom-right, bottom-left, so bit i sets entries 2i and 2i+1. Mask 3 sets radii[0..3] to
		// 10.
		float[] radii = new float[8];
		for (int i = 0; i < 4; i++) {
			if ((corners & (1 << i)) != 0) {
				radii[2 * i] = radii[2 * i + 1] = RADIUS;
			}
		}
		drawable.setCornerRadii(radii);
		return drawable;
	}

	/**
	 * Shows focused while pressed or focused, normal otherwise.
	 */
	public static Drawable stateBackground(Drawable normal, Drawable focused) {
		StateListDrawable drawable = new StateListDrawable();
		// The first matching state wins, so pressed and focused both show focused, and the empty
		// catch-all must come last.
		drawable.addState(new int[] { android.R.attr.state_pressed }, focused);
		drawable.addState(new int[] { android.R.attr.state_focused }, focused);
		drawable.addState(new int[0], normal);
		return drawable;
	}
}
