package com.unionpay.mobile.android.nocard.views.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.global.Constants;

/**
 * A card list row: an optional icon, the card text and a delete control. The delete control shows
 * defaultDrawable (the platform delete icon when null) and selected while pressed.
 */
final class CardItemView extends LinearLayout {
	private TextView textView;
	private ImageView deleteView;

	CardItemView(Context context, Drawable selected, Drawable icon, Drawable defaultDrawable) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// The same margin pads the row's sides and the text's sides.
		setPadding(Constants.margin, 0, Constants.margin, 0);
		// The icon view is only added when there is an icon, so the text view is child 0 or child
		// 1.
		if (icon != null) {
			ImageView iconView = new ImageView(context);
			iconView.setImageDrawable(icon);
			addView(iconView);
		}
		textView = new TextView(context);
		textView.setTextColor(Color.BLACK);
		textView.setPadding(Constants.margin, 0, Constants.margin, 0);
		// Width 0 with weight 1 gives the text all the leftover width and pushes the delete
		// control to the row's right end.
		addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		StateListDrawable image = new StateListDrawable();
		// A StateListDrawable uses the first state that matches, so the pressed state must come
		// before the empty catch-all state.
		if (selected != null) {
			image.addState(new int[] { android.R.attr.state_pressed }, selected);
		}
		// The empty state set matches every state and acts as the fallback.
		image.addState(new int[0], defaultDrawable != null ? defaultDrawable
				: context.getResources().getDrawable(android.R.drawable.ic_delete));
		deleteView = new ImageView(context);
		deleteView.setImageDrawable(image);
		addView(deleteView);
	}

	void setText(String text) {
		textView.setText(text);
	}

	void setDeleteListener(View.OnClickListener listener) {
		deleteView.setOnClickListener(listener);
	}

	/**
	 * Tags the delete control with the row position, which DeleteClickForwarder reports.
	 */
	void setPosition(int position) {
		// Stored as a boxed Integer; readers must cast the tag to Integer.
		deleteView.setTag(Integer.valueOf(position));
	}
}
