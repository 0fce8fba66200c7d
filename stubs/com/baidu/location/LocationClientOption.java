// Stand-in for the Baidu location SDK: the options of a LocationClient, kept as set.
package com.baidu.location;

public class LocationClientOption {

	public String prodName;
	public boolean openGps;
	public String addrType;
	public String coorType;
	public int scanSpan;
	public boolean cacheDisabled;
	public int poiNumber;
	public float poiDistance;
	public boolean poiExtraInfo;
	public String serviceName;

	public void setProdName(String name) {
		prodName = name;
	}

	public void setOpenGps(boolean open) {
		openGps = open;
	}

	public void setAddrType(String type) {
		addrType = type;
	}

	public void setCoorType(String type) {
		coorType = type;
	}

	public void setScanSpan(int span) {
		scanSpan = span;
	}

	public void disableCache(boolean disable) {
		cacheDisabled = disable;
	}

	public void setPoiNumber(int number) {
		poiNumber = number;
	}

	public void setPoiDistance(float distance) {
		poiDistance = distance;
	}

	public void setPoiExtraInfo(boolean extraInfo) {
		poiExtraInfo = extraInfo;
	}

	public void setServiceName(String name) {
		serviceName = name;
	}
}
