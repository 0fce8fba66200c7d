package com.bridetra.platform.dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;

import com.bridetra.platform.ui.config.UiConfig;
import com.bridetra.platform.util.ResourceHelper;

/**
 * A single shared instance. Every getInstance call overwrites its layouts, theme and activity, so
 * createDialog uses whatever the last call set. Neither the activity nor the dialog is kept past
 * the activity's life.
 */
public class DialogFactory {
	private static DialogFactory instance;
	private String layoutName;
	private String altLayoutName;
	/**
	 * Static and replaced on each getInstance call. The dialog is therefore built against the most
	 * recent activity; it is held weakly, so a destroyed activity can be collected.
	 */
	private static WeakReference<Activity> activity;
	private int theme;

	private DialogFactory() {
	};

	public static synchronized DialogFactory getInstance(Activity act,
			String layoutName, String altLayoutName, int theme) {
			if (instance == null) {
				instance = new DialogFactory();
			}
		instance.layoutName = layoutName;
		instance.altLayoutName = altLayoutName;
		activity = new WeakReference<Activity>(act);
		instance.theme = theme;

		return instance;
	}

	public CustomDialog createDialog() {
		Activity activity = DialogFactory.activity.get();
		CustomDialog dialog;
		// A theme of -1 means the dialog is built with the default theme.
		if (theme != -1) {
			dialog = new CustomDialog(activity, theme);
		} else {
			dialog = new CustomDialog(activity);
		}
		// Touches outside the dialog do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		// UiConfig decides which of the two layout names is inflated.
		if (!UiConfig.getInstance().useAltLayout()) {
			dialog.setContentView(ResourceHelper.getLayoutId(activity,
					layoutName));
		} else if (UiConfig.getInstance().useAltLayout()) {
			dialog.setContentView(ResourceHelper.getLayoutId(activity,
					altLayoutName));
		}

		return dialog;
	}

}
