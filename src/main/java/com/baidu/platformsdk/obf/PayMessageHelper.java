package com.baidu.platformsdk.obf;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

public class PayMessageHelper {

	/**
	 * Shows text with the characters from start (inclusive) to end (exclusive) in the given colour.
	 */
	public static void highlightText(TextView view, String text, int color, int start, int end) {
		SpannableString span = new SpannableString(text);
		// Needs 0 ≤ start ≤ end ≤ text length, or setSpan throws. EXCLUSIVE_EXCLUSIVE keeps text
		// inserted at either edge uncoloured.
		span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(span);
	}

	/**
	 * Toasts the string resource of that name.
	 */
	public static void showTip(Context context, String stringName) {
		// The name is resolved at run time, so a renamed string resource fails here and not at
		// build time.
		Toast.makeText(context, ResourceValueLookup.getString(context, stringName), Toast.LENGTH_SHORT).show();
	}

	public static void showInputErrorTip(Context context) {
		showTip(context, "bdp_paycenter_tip_input_error");
	}

	public static void showInvalidAmountTip(Context context) {
		showTip(context, "bdp_paycenter_tip_invalid_amount");
	}
}
