/*
 * A Dialog owned by an activity, with an optional theme resource id.
 */
package com.bridetra.platform.dialog;

import android.app.Activity;
import android.app.Dialog;

public class CustomDialog extends Dialog {

	public CustomDialog(Activity activity) {
		super(activity);
	}

	public CustomDialog(Activity activity, int theme) {
		super(activity, theme);
	}
}
