/*
 * Feeds device location fixes to native code. The constructor creates a LocationClient and
 * registers one listener. start() configures the options, starts the client and requests both an
 * offline fix and a regular fix. Each fix is handed to nativeUpdateLocation on the GL thread
 * through Cocos2dxHelper.runOnGLThread. Exceptions from start() and stop() are logged, not
 * rethrown, so callers get no failure signal.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class Cocos2dxLocationManager {

	public LocationClient mLocationClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	private final Context mContext;

	public Cocos2dxLocationManager(final Context pContext) {
		this.mContext = pContext;
		this.mLocationClient = new LocationClient(this.mContext);
		// The listener is registered once here, so repeated start and stop calls keep the same
		// listener.
		this.mLocationClient.registerLocationListener(myListener);
	}

	/**
	 * 启动定位服务
	 * 
	 */
	public void start() {
		try {
			LocationClientOption option = new LocationClientOption();
			option.setProdName(mContext.getPackageName());// 设置产品线名称
			// Allows GPS in addition to other sources.
			option.setOpenGps(true);
			option.setAddrType("");
			option.setCoorType("gcj02");// 设置坐标类型
			option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
			option.disableCache(false);
			option.setPoiNumber(0); // 最多返回POI个数
			option.setPoiDistance(1000); // poi查询距离
			option.setPoiExtraInfo(false); // 是否需要POI的电话和地址等详细信息
			option.setServiceName("com.baidu.location.service_v2.9");
			mLocationClient.setLocOption(option);
			
			mLocationClient.start();
			// Asks for an offline fix as well as a regular one right after starting.
			mLocationClient.requestOfflineLocation();
			mLocationClient.requestLocation();
		} catch (Exception ex) {
			// Logs the message and stack trace, then returns normally.
			Log.e("Cocos2dXLocationManager", "error: " + ex.getMessage(), ex);
		}
	}

	/**
	 * 停止定位服务
	 */
	public void stop() {
		try {
			this.mLocationClient.stop();
		} catch (Exception ex) {
			Log.e("Cocos2dXLocationManager", "error: " + ex.getMessage(), ex);
		}
	}
	
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(final BDLocation location) {
			// A null fix is dropped without calling native code.
			if (location == null)
				return;
			
			final double lon = location.getLongitude();
			final double lat = location.getLatitude();
			// A fix without a radius reports an accuracy of 0.0.
			final double radius = location.hasRadius() ? location.getRadius() : 0.0f;

			// The three values are copied into final locals that the Runnable captures, and the
			// native call is made on the GL thread.
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					// Altitude is always sent as 0.0.
					nativeUpdateLocation(lon, lat, radius, 0.0f);
				}
			});
		}

		/**
		 * POI results are ignored.
		 */
		@Override
		public void onReceivePoi(final BDLocation poiLocation) {
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	// Public native Methods - Called in Java
	// //////////////////////////////////////////////////////////////////////////////////////////
	public static native void nativeUpdateLocation(double location_longitude,
			double location_latitude, double location_accuracy,
			double location_altitude);
}
