/*
 * Checks that Cocos2dxLocationManager forwards the last known GPS fix to native code on the GL
 * thread. A shadow replaces the native method with one that records its arguments, and the package
 * is instrumented so the shadow applies. The fix is delivered only when
 * Cocos2dxHelper.runPendingGLTasks drains the queued task.
 */
package org.cocos2dx.lib;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Cocos2dxLocationManagerTest.Native.class, instrumentedPackages = "org.cocos2dx.lib")
public class Cocos2dxLocationManagerTest {
	/**
	 * This is static because the shadow method is static; it is reset to null before starting so
	 * that a delivery can be detected.
	 */
	static double[] got;

	@Implements(Cocos2dxLocationManager.class)
	public static class Native {
		@Implementation
		protected static void nativeUpdateLocation(double lon, double lat, double acc, double alt) {
			got = new double[] { lon, lat, acc, alt };
		}
	}

	@Test
	public void startSendsFixToGLThread() {
		// Fine-location permission is granted first so the manager may read the location.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
		Activity a = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
		LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location("gps");
		l.setLongitude(116.40);
		l.setLatitude(39.90);
		l.setAccuracy(25);
		shadowOf(lm).setLastKnownLocation("gps", l);
		// Drains any tasks queued during the activity's setup, so the counts below include only
		// the manager's own task.
		Cocos2dxHelper.runPendingGLTasks();
		got = null;
		Cocos2dxLocationManager m = new Cocos2dxLocationManager(a);
		m.start();
		assertNull(got);
		// Exactly one task is queued, and running it passes the longitude, the latitude, accuracy
		// 25, and altitude 0 because no altitude was set.
		assertEquals(1, Cocos2dxHelper.runPendingGLTasks());
		assertArrayEquals(new double[] { 116.40, 39.90, 25, 0 }, got, 1e-6);
		// After accuracy is removed, the fix reports an accuracy of 0.
		l.removeAccuracy();
		shadowOf(lm).setLastKnownLocation("gps", l);
		m.start();
		assertEquals(1, Cocos2dxHelper.runPendingGLTasks());
		assertEquals(0, got[2], 0);
		m.stop();
		// mLocationClient is read directly because the test shares the manager's package.
		assertFalse(m.mLocationClient.isStarted());
	}
}
