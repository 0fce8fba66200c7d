// Stand-in for the Cocos2d-x plugin layer: the payment plugin contract.
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceIAP extends PluginInterface {

	public void configDeveloperInfo(Hashtable<String, String> cpInfo);

	public void payForProduct(Hashtable<String, String> cpInfo);

	public String getSDKVersion();

	public String getPluginVersion();
}
