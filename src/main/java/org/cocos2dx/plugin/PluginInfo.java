/*
 * Holds one plugin's name, debug flag and init parameters; LinkedHashMap keeps their insertion
 * order.
 */
package org.cocos2dx.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

public class PluginInfo {
	public String name;
	public boolean debug;
	public Map<String,String> initParams = new LinkedHashMap<String,String>();
}
