// Stand-in for the Cocos2d-x plugin layer: keeps and prints the user action results the native
// side would receive.
package org.cocos2dx.plugin;

import java.util.ArrayList;
import java.util.List;

public class UserWrapper {

	/** Every result as "code msg", oldest first. */
	public static final List<String> results = new ArrayList<String>();

	public static void onActionResult(InterfaceUser obj, int code, String msg) {
		// Only recorded here; Cocos2d-x passes the result on to native code.
		results.add(code + " " + msg);
		System.out.println("onActionResult: " + code + " " + msg);
	}
}
