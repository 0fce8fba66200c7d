// Stand-in for the Baidu location SDK: the options of a LocationClient. The stand-in client
// answers from Android's last known fix, which none of them changes, so none is kept.
package com.baidu.location;

public class LocationClientOption {

	public void setProdName(String name) {
	}

	public void setOpenGps(boolean open) {
	}

	public void setAddrType(String type) {
	}

	public void setCoorType(String type) {
	}

	public void setScanSpan(int span) {
	}

	public void disableCache(boolean disable) {
	}

	public void setPoiNumber(int number) {
	}

	public void setPoiDistance(float distance) {
	}

	public void setPoiExtraInfo(boolean extraInfo) {
	}

	public void setServiceName(String name) {
	}
}
