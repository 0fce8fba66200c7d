package org.cocos2dx.plugin;

import android.content.Intent;

import java.util.Map;

/**
 * Lifecycle contract between the plugin wrapper and each plugin; the wrapper calls these hooks,
 * and onInit receives the key-value settings and a listener for that plugin.
 */
public interface PluginInterface {
	/**
	 * Called by the plugin wrapper when the plugin is unloaded. Plugin should
	 * stop using resources and exit gracefully.
	 */
	public void onDestroy();

	/**
	 * Called by plugin wrappers when the given plugin has been loaded by the
	 * system.
	 */
	public boolean onInit(Map<String, String> cpInfo, PluginWrapper.PluginWrapperListener listener);

	/**
	 * Plugins may be called upon to launch activities that may generate
	 * callbacks.
	 */
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data);

	/**
	 * Called by plugin wrappers when the given plugin is started
	 */
	public void onStart();

	/**
	 * Called by plugin wrappers when the given plugin is stopped
	 */
	public void onStop();

	/**
	 * Called by plugin wrappers when the given plugin is paused. implement by
	 * plugin
	 */
	public void onPause();

	/**
	 * Called by plugin wrappers when the given plugin is resumed. implement by
	 * plugin
	 */
	public void onResume();

	/**
	 * Plugins may implement this method to be notified that the app has been
	 * pushed to the background.
	 */
	public void onAppBackground();

	/**
	 * Plugins may implement this method to be notified that the app has been
	 * pushed to the foreground.
	 */
	public void onAppForeground();
	
	/**
	 * Turns debug logging of the plugin on or off.
	 */
	public void setDebugMode(boolean debugMode);

}
