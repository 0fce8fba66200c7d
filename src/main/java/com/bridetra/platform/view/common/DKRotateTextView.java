package com.bridetra.platform.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text is drawn turned 45 degrees about its centre (the discount corner label).
 */
public class DKRotateTextView extends TextView {

	public DKRotateTextView(Context context) {
		super(context);
	}

	public DKRotateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// save and restore keep the rotation from reaching anything drawn later on the same
		// canvas.
		canvas.save();
		// A positive angle turns clockwise.
		canvas.rotate(45, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
