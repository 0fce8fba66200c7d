/*
 * Routes the SDK's screens. launch starts a view chosen by the function_code extra. After that,
 * showView and dispatchEvent pass work to the attached DKContainerActivity, or, when none is
 * attached, write a view id into the stored Intent and start it. setContainer and clearContainer
 * switch between these two paths.
 */
package com.bridetra.platform.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridetra.platform.DKProCallbackListener;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.service.PlatformService;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.util.DKLogger;

import java.io.Serializable;

public final class ViewRouter {

	private static DKLogger LOG = DKLogger.getLogger(ViewRouter.class.getName());

	/**
	 * The full name is needed because this type shares this class's simple name; getService hands
	 * it out typed as PlatformService.
	 */
	private com.bridetra.platform.content.ViewRouter service = new com.bridetra.platform.content.ViewRouter();

	private Intent intent;

	private Context context;

	private DKContainerActivity container;

	public ViewRouter() {
	}

	// 初始方法，初始化之后就可以接管程序的视图分发了。
	public void launch(Context context, Intent intent,
			IDKSDKCallBack listener) {
		// The stored intent and context are reused later by showView and dispatchEvent.
		// launch must therefore run before either of them.
		this.intent = intent;
		this.context = context;
		DKProCallbackListener.setOnLoginProcessListener(listener);
		int func = intent.getIntExtra("function_code", 0);
		LOG.debug("function code is" + func);
		// Codes 1001 to 1099 also register the listener for session failures. The other accepted
		// bands, 3001 to 3099 through 8001 to 8099, only start the view.
		if (func > 1000 && func < 1100) {
			DKProCallbackListener.setOnSessionFailedListener(listener);
			service.startView(func, listener);
		} else if ((func <= 2000 || func >= 2100)) {
			if (func > 3000 && func < 3100) {
				service.startView(func, listener);
			} else if (func > 4000 && func < 4100) {
				service.startView(func, listener);
			} else if (func > 5000 && func < 5100) {
				service.startView(func, listener);
			} else if (func > 6000 && func < 6100) {
				service.startView(func, listener);
			} else if (func > 7000 && func < 7100) {
				service.startView(func, listener);
			} else if (func > 8000 && func < 8100) {
				service.startView(func, listener);
			}
		}
	}

	public void showView(ViewId id, Object parameters) {
		
		
		// With no container, the view id and the parameters travel as extras on the launch Intent.
		// The parameters must be Serializable or null, otherwise the cast throws
		// ClassCastException.
		if (container == null) {
			intent.putExtra("sdk_view_id", id.getCode());
			Bundle bundle = new Bundle();
			bundle.putSerializable("dk_autologin_info",
					(Serializable) parameters);
			intent.putExtra("dk_autologin_info", bundle);
			context.startActivity(intent);
		} else
			container.showView(id, parameters);
	}

	public void dispatchView(ViewId id, EventType type, Object parameters,
			int respCode) {
		// The bounds are exclusive: codes 101 to 199 and 301 to 399 reach the content router,
		// while 100, 200, 300 and 201 to 299 are dropped.
		if (id.getCode() > 100 && id.getCode() < 200) {
			service.handleEvent(id, type, parameters, respCode);
		} else if (id.getCode() > 200 && id.getCode() < 300) {
			// 201-299 的视图在此不做处理
		} else if (id.getCode() > 300 && id.getCode() < 400) {
			service.handleEvent(id, type, parameters, respCode);
		}
	}

	public void dispatchEvent(EventType type, Object param, int event) {
		if (container != null) {
			container.onEvent(type, param, event);
		} else if (type == EventType.ET_LoginFailed) {
			intent.putExtra("auto_login_state", 1001);
			intent.putExtra("sdk_view_id", ViewId.VT_BDUserLoginView.getCode());
			context.startActivity(intent);
		} else if (type == EventType.ET_NeedLogin) {
			intent.putExtra("auto_login_state", 1004);
			intent.putExtra("sdk_view_id", ViewId.VT_BDUserLoginView.getCode());
			context.startActivity(intent);
		}
	}

	public void setContainer(DKContainerActivity container) {
		this.container = container;
	}

	public Intent getIntent() {
		return intent;
	}

	public DKContainerActivity getContainer() {
		return container;
	}

	public PlatformService getService() {
		return service;
	}

	/**
	 * After this call, showView and dispatchEvent fall back to launching the stored intent.
	 */
	public void clearContainer() {
		container = null;
	}

}
