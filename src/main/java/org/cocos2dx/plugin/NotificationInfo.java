/*
 * Delay in seconds and display texts for one scheduled notification.
 */
package org.cocos2dx.plugin;

class NotificationInfo {
	public double remainSeconds;
	public String title;
	public String contentText;
	public String tickerText;

	public NotificationInfo() {

	}
}
