/*
 * Callback for an action on a Marker, reporting a result code, optional extra data, or a cancel.
 */
package com.bridetra.platform.display;

public interface ActionListener {

	void onResult(Marker marker, String action, int resultCode);

	void onResultWithExtra(Marker marker, String action, String data, int resultCode);

	void onCancel();
}
