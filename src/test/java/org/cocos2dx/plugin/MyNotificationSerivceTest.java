/*
 * Tests the local notification service. setNotifications stores NotificationInfo items with delays
 * in seconds, and startAllNotifications posts each one after its delay, using its list index as
 * the id. stopAllNotifications removes both pending posts and notifications already shown. The
 * service is created directly and reached through its LocalBinder, and posts are observed on the
 * shadow NotificationManager.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyNotificationSerivceTest {
	private Activity game;
	private MyNotificationSerivce s;
	private ShadowNotificationManager nm;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
		MyNotificationSerivce svc = Robolectric.buildService(MyNotificationSerivce.class).create().get();
		s = ((MyNotificationSerivce.LocalBinder) svc.onBind(null)).getService();
		nm = shadowOf((NotificationManager) svc.getSystemService(Context.NOTIFICATION_SERVICE));
		// Delays are 1 and 2 seconds, and every text ends with the item's index so each
		// notification can be matched to its id.
		s.setNotifications(game, Arrays.asList(item(1, "0"), item(2, "1")));
	}

	private static NotificationInfo item(double sec, String n) {
		NotificationInfo i = new NotificationInfo();
		i.remainSeconds = sec;
		i.title = "t" + n;
		i.contentText = "c" + n;
		i.tickerText = "k" + n;
		return i;
	}

	private int waitFor(int n) throws InterruptedException {
		// Polls every 100 ms for up to three seconds, which covers the 2-second item, and returns
		// the count seen.
		for (int i = 0; i < 30 && nm.size() < n; i++) Thread.sleep(100);
		return nm.size();
	}

	@Test
	public void postsAfterDelays() throws Exception {
		s.startAllNotifications();
		// Nothing is posted synchronously, because the first item waits one second.
		assertEquals(0, nm.size());
		assertEquals(2, waitFor(2));
		// The small icon must be the app's drawable named "icon", looked up by name; a result of 0
		// would mean that drawable is missing.
		int icon = game.getResources().getIdentifier("icon", "drawable", game.getPackageName());
		for (int id = 0; id < 2; id++) {
			Notification n = nm.getNotification(id);
			assertEquals("k" + id, n.tickerText.toString());
			assertEquals("t" + id, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals("c" + id, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertTrue(icon != 0 && icon == n.icon);
			// A tap opens Cocos2dxActivity through an activity PendingIntent.
			Intent tap = shadowOf(n.contentIntent).getSavedIntent();
			assertEquals(Cocos2dxActivity.class.getName(), tap.getComponent().getClassName());
			assertTrue(shadowOf(n.contentIntent).isActivityIntent());
		}
	}

	@Test
	public void stopCancelsBeforeFiring() throws Exception {
		NotificationManager m = (NotificationManager) s.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notifications posted beforehand under ids 0 and 1 show that stopping also clears those
		// already displayed.
		m.notify(0, new Notification());
		m.notify(1, new Notification());
		s.startAllNotifications();
		s.stopAllNotifications();
		assertEquals(0, nm.size());
		// Waiting past both delays shows that the scheduled posts were cancelled rather than just
		// late.
		Thread.sleep(2500);
		assertEquals(0, nm.size());
	}
}
