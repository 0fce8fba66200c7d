// Stand-in for the Baidu location SDK's client, over Android's LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context mContext;
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private boolean mStarted;

	public LocationClient(Context context) {
		mContext = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	/** Its options change nothing here (see LocationClientOption). */
	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		mStarted = true;
	}

	public void stop() {
		mStarted = false;
	}

	public boolean isStarted() {
		return mStarted;
	}

	/** No offline cache is kept here, so there is nothing to answer from. */
	public void requestOfflineLocation() {
	}

	/** While started, hands the newest last-known fix of the enabled providers to every listener. */
	public void requestLocation() {
		if (!mStarted) {
			return;
		}
		LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (newest == null || location.getTime() > newest.getTime())) {
				newest = location;
			}
		}
		if (newest == null) {
			return;
		}
		BDLocation fix = new BDLocation(newest);
		for (BDLocationListener listener : mListeners) {
			listener.onReceiveLocation(fix);
		}
	}
}
