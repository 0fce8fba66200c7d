// Stand-in for the Cocos2d-x plugin layer: keeps and prints the pay results the native side
// would receive.
package org.cocos2dx.plugin;

import java.util.ArrayList;
import java.util.List;

public class IAPWrapper {

	/** Every result as "code msg", oldest first. */
	public static final List<String> results = new ArrayList<String>();

	public static void onPayResult(InterfaceIAP obj, int code, String msg) {
		// Only recorded here; Cocos2d-x passes the result on to native code.
		results.add(code + " " + msg);
		System.out.println("onPayResult: " + code + " " + msg);
	}
}
