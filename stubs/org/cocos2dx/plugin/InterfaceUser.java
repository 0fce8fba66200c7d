// Stand-in for the Cocos2d-x plugin layer: the user (sign-in) plugin contract.
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceUser extends PluginInterface {

	public void configDeveloperInfo(Hashtable<String, String> cpInfo);

	public void login();

	public void logout();

	public boolean isLogined();

	public String getSessionID();

	public String getSDKVersion();

	public String getPluginVersion();
}
