package com.baidu.platformsdk.obf;

import android.content.Context;

import com.bridetra.platform.util.ResourceHelper;

/**
 * Reads string and colour values from res by resource name.
 */
public class ResourceValueLookup extends ResourceHelper {

	public static String getString(Context context, String name) {
		return context.getString(getStringId(context, name));
	}

	public static int getColor(Context context, String name) {
		// Looked up by name with type "color", so the name must belong to a colour resource.
		return context.getResources().getColor(getIdentifier(context, name, "color"));
	}
}
