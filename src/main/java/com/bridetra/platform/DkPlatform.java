/*
 * Static entry points the game's plug-ins call, all working on the DKPlatform singleton. init must
 * run first, because login and pay start their screens from the activity it stores. login opens
 * the container through the view router and then dispatches ET_NeedLogin, the event the container
 * answers by showing its login view. pay stores its callback and order and starts the pay center,
 * and destroy releases the shared state.
 */
package com.bridetra.platform;

import android.app.Activity;
import android.content.Intent;

import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.platformsdk.obf.ScreenConfig;
import com.bridetra.platform.flow.EventType;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.ui.DKPaycenterActivity;

/**
 * The SDK's entry points for the game's plug-ins; every answer reaches the given callback as JSON.
 */
public class DkPlatform {

	/** Login opens the container through the view router's 1001-1099 range. */
	private static final int FUNCTION_LOGIN = 1001;

	public static void init(Activity activity, DkPlatformSettings settings) {
		DKPlatform.getInstance().init(activity, settings.getAppid(), settings.getAppkey());
		// The orientation goes to ScreenConfig, where the SDK's activities read it.
		ScreenConfig.orientation = settings.getOrient();
	}

	public static void login(IDKSDKCallBack callBack) {
		DKPlatform platform = DKPlatform.getInstance();
		Intent intent = new Intent(platform.getContext(), DKContainerActivity.class);
		intent.putExtra("function_code", FUNCTION_LOGIN);
		platform.getViewController().launch(platform.getContext(), intent, callBack);
		platform.getViewController().dispatchEvent(EventType.ET_NeedLogin, null, 0);
	}

	public static void pay(IDKSDKCallBack callBack, PayOrderInfo order) {
		// A null order is answered at once with code -3002, and no screen opens.
		if (order == null) {
			callBack.onResponse(new RequestBuilder().buildPayResultJson(-3002, "订单信息错误", null));
			return;
		}
		DKPlatform platform = DKPlatform.getInstance();
		platform.setPayRequest(callBack, order);
		platform.getContext().startActivity(new Intent(platform.getContext(), DKPaycenterActivity.class));
	}

	public static void setDKSuspendWindowCallBack(IDKSDKCallBack callBack) {
		DKPlatform.getInstance().setSuspendWindowCallBack(callBack);
	}

	public static void destroy(Activity activity) {
		DKPlatform.getInstance().release();
	}
}
