package com.bridetra.platform.util;

import android.content.Context;

/**
 * Looks resources up by name in the context's own package, so the SDK needs no generated R class.
 */
public class ResourceHelper {

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getStringId(Context context, String name) {
		return getIdentifier(context, name, "string");
	}

	public static int getArrayId(Context context, String name) {
		return getIdentifier(context, name, "array");
	}

	protected static int getIdentifier(Context context, String name, String type) {
		// Returns 0 when no resource has that name and type; findViewById(0) then gives null and
		// getString(0) throws. Names are looked up in the host app's package.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
