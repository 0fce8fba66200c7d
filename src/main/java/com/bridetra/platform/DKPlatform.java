/*
 * Holds the SDK's shared state behind a lazily created singleton. DkPlatform.init fills in the
 * game activity, app id and key, and the pay and suspend-window calls store their callbacks here.
 * release drops the session state and replaces the view router rather than clearing it, so a later
 * session starts with a fresh router. The app id and key stay until the next init.
 */
package com.bridetra.platform;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;
import com.bridetra.platform.flow.ViewRouter;

/**
 * The SDK's state: the game's activity, app id and key, the one view router and the callbacks
 * that its screens answer. Filled by DkPlatform.init, released by DkPlatform.destroy.
 */
public class DKPlatform {
	private static DKPlatform instance;

	private Activity context;
	private String appId;
	private String appKey;
	private ViewRouter viewController = new ViewRouter();
	private IDKSDKCallBack suspendWindowCallBack;
	private IDKSDKCallBack payCallBack;
	private PayOrderInfo payOrder;

	/**
	 * Synchronized, so threads racing on first use all get the same instance.
	 */
	public static synchronized DKPlatform getInstance() {
		if (instance == null) {
			instance = new DKPlatform();
		}
		return instance;
	}

	void init(Activity activity, String appId, String appKey) {
		this.context = activity;
		this.appId = appId;
		this.appKey = appKey;
	}

	/**
	 * The static login listeners are cleared too, so no old login callback is reached after
	 * release.
	 */
	void release() {
		viewController = new ViewRouter();
		context = null;
		suspendWindowCallBack = null;
		payCallBack = null;
		payOrder = null;
		DKProCallbackListener.setOnLoginProcessListener(null);
		DKProCallbackListener.setOnSessionFailedListener(null);
	}

	public Activity getContext() {
		return context;
	}

	public ViewRouter getViewController() {
		return viewController;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	void setSuspendWindowCallBack(IDKSDKCallBack callBack) {
		this.suspendWindowCallBack = callBack;
	}

	public IDKSDKCallBack getSuspendWindowCallBack() {
		return suspendWindowCallBack;
	}

	/**
	 * The callback and the order are stored together, so the pay screen reads both from here.
	 */
	void setPayRequest(IDKSDKCallBack callBack, PayOrderInfo order) {
		this.payCallBack = callBack;
		this.payOrder = order;
	}

	public IDKSDKCallBack getPayCallBack() {
		return payCallBack;
	}

	public PayOrderInfo getPayOrder() {
		return payOrder;
	}
}
