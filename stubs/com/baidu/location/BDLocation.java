// Stand-in for the Baidu location SDK: one fix, taken from an Android Location.
package com.baidu.location;

import android.location.Location;

public class BDLocation {

	private final double longitude;
	private final double latitude;
	private final boolean hasRadius;
	private final float radius;

	public BDLocation(Location location) {
		longitude = location.getLongitude();
		latitude = location.getLatitude();
		hasRadius = location.hasAccuracy();
		radius = location.getAccuracy();
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public boolean hasRadius() {
		return hasRadius;
	}

	public float getRadius() {
		return radius;
	}
}
