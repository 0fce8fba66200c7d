/*
 * Shows one SDK screen at a time for the view router. It registers itself as the router's
 * container when created and gives up that role when it finishes or is destroyed. The intent's
 * sdk_view_id picks the first screen: login, account, customer service and gifts have layouts, and
 * every other screen gets an empty frame. Content screens show a progress dialog and ask the
 * router to load their data. Answers arrive through onEvent, which closes the dialog and then
 * fills the lists, shows the login view or shows a load tip. Login and account actions report
 * their results as session JSON to the registered callbacks and then finish.
 */
package com.bridetra.platform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.platformsdk.BDPlatformSDK;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.ui.BaseActivity;
import com.bridetra.platform.DKPlatform;
import com.bridetra.platform.DKProCallbackListener;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.adapter.CommonQuestionAdapter;
import com.bridetra.platform.adapter.QuestionAdapter;
import com.bridetra.platform.dialog.ProgressDialog;
import com.bridetra.platform.display.TextTruncator;
import com.bridetra.platform.flow.EventType;
import com.bridetra.platform.flow.ViewId;
import com.bridetra.platform.protocol.HelpResponse;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.ui.gift.GiftResponse;
import com.bridetra.platform.util.PrefsUtil;
import com.bridetra.platform.util.ResourceHelper;

/**
 * Hosts the SDK's views: the view router shows them here while this activity is its container.
 */
public class DKContainerActivity extends BaseActivity {

	/**
	 * The screen on show; it decides what showContent fills and whether a back press reports code
	 * 1106.
	 */
	private ViewId currentView;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering before showView means events dispatched while the first screen loads already
		// reach this container.
		DKPlatform.getInstance().getViewController().setContainer(this);
		Intent intent = getIntent();
		// The same key names both the bundle and the serializable value inside it; without the
		// bundle, the parameters are null.
		Bundle info = intent.getBundleExtra("dk_autologin_info");
		showView(viewOf(intent.getIntExtra("sdk_view_id", 0)),
				info == null ? null : info.getSerializable("dk_autologin_info"));
	}

	/**
	 * A linear scan of the ViewId codes; an unmatched code gives null.
	 */
	private static ViewId viewOf(int code) {
		for (ViewId id : ViewId.values()) {
			if (id.getCode() == code) {
				return id;
			}
		}
		return null;
	}

	public void showView(ViewId id, Object parameters) {
		// Set before the switch, so showContentView's dispatch and later events see the new
		// screen.
		currentView = id;
		switch (id) {
		case VT_BDUserLoginView:
			showLoginView();
			break;
		case VT_DeskToolsAccountView:
			showAccountView();
			break;
		case VT_DeskToolsCSView:
			showContentView("dk_view_customer_service", EventType.ET_LoadCustomerData);
			break;
		case VT_DeskToolsGiftsView:
			showContentView("dk_view_gifts", EventType.ET_LoadGiftsData);
			break;
		default:
			// The other desk tools have no content in this SDK.
			setContentView(new FrameLayout(this));
			break;
		}
	}

	public void onEvent(EventType type, Object param, int event) {
		// Every event closes the loading dialog first, so the dialog does not stay up after an
		// answer arrives.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		switch (type) {
		case ET_NeedLogin:
		case ET_LoginFailed:
			showView(ViewId.VT_BDUserLoginView, null);
			break;
		// The data is the loaded reply; showContent decides how to read it from currentView.
		case ET_LoginSucess:
			showContent(param);
			break;
		case ET_LoadFailedByNetwork:
			showTip("dk_tip_load_network");
			break;
		case ET_LoadFailedByNeedLogin:
			showTip("dk_tip_load_need_login");
			break;
		case ET_LoadFailedByTimeOut:
			showTip("dk_tip_load_timeout");
			break;
		case ET_LoadFailedByOther:
			showTip("dk_tip_load_other");
			break;
		default:
			break;
		}
	}

	private View find(String name) {
		return findViewById(ResourceHelper.getId(this, name));
	}

	private void showLoginView() {
		setContentView(ResourceHelper.getLayoutId(this, "dk_view_login"));
		final EditText nameEdit = (EditText) find("dk_et_login_name");
		final EditText passwordEdit = (EditText) find("dk_et_login_password");
		find("dk_btn_login").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login(nameEdit.getText().toString(), passwordEdit.getText().toString());
			}
		});
	}

	/**
	 * A null user reports code 1022 with only the typed name. A user reports 1021 with its uid,
	 * user name and session token, and the token is saved under 91sessionId first. Either way, the
	 * login listener gets the JSON and the container closes.
	 */
	private void login(String name, String password) {
		BDPlatformUser user = BDPlatformSDK.getInstance().login(this, name, password);
		String result;
		if (user == null) {
			result = new RequestBuilder().buildSessionResultJson(1022, null, name, null);
		} else {
			PrefsUtil.getInstance(this).putString("91sessionId", user.getSessionToken());
			result = new RequestBuilder().buildSessionResultJson(1021, user.getUid(),
					user.getUserName(), user.getSessionToken());
		}
		DKProCallbackListener.getOnLoginProcessListener().onResponse(result);
		finish();
	}

	/**
	 * Shows the truncated display name. Switching account logs out, clears the saved 91sessionId,
	 * tells the suspend-window callback with code 2005 if one is set, and closes the container.
	 */
	private void showAccountView() {
		setContentView(ResourceHelper.getLayoutId(this, "dk_view_account"));
		((TextView) find("dk_tv_account_name")).setText(TextTruncator.getInstance().getDisplayText());
		find("dk_btn_switch_account").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BDPlatformSDK.getInstance().logout(DKContainerActivity.this);
				PrefsUtil.getInstance(DKContainerActivity.this).putString("91sessionId", null);
				IDKSDKCallBack callBack = DKPlatform.getInstance().getSuspendWindowCallBack();
				if (callBack != null) {
					callBack.onResponse(new RequestBuilder().buildSessionResultJson(2005, null, null, null));
				}
				finish();
			}
		});
	}

	private void showContentView(String layoutName, EventType loadEvent) {
		setContentView(ResourceHelper.getLayoutId(this, layoutName));
		// Each content screen gets a new dialog, which the next onEvent dismisses.
		progressDialog = new ProgressDialog(this);
		progressDialog.showMessage(getString(ResourceHelper.getStringId(this, "dk_loading")));
		// The current view and its code are passed along with the load event.
		DKPlatform.getInstance().getViewController().dispatchView(currentView, loadEvent, null,
				currentView.getCode());
	}

	/**
	 * The cast follows currentView. The customer service screen expects a HelpResponse with two
	 * question lists, and the gifts screen a GiftResponse whose gifts fill a simple text list;
	 * other screens ignore the data.
	 */
	private void showContent(Object data) {
		if (currentView == ViewId.VT_DeskToolsCSView) {
			HelpResponse help = (HelpResponse) data;
			((ListView) find("dk_lv_common_questions")).setAdapter(
					new CommonQuestionAdapter(this, help.getCommonQuestions()));
			((ListView) find("dk_lv_my_questions")).setAdapter(new QuestionAdapter(this, help.getMyQuestions()));
		} else if (currentView == ViewId.VT_DeskToolsGiftsView) {
			((ListView) find("dk_lv_gifts")).setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, ((GiftResponse) data).getGifts()));
		}
	}

	/**
	 * Needs a dk_tv_load_tip view in the current layout, which is made visible showing the named
	 * string.
	 */
	private void showTip(String stringName) {
		TextView tip = (TextView) find("dk_tv_load_tip");
		tip.setText(ResourceHelper.getStringId(this, stringName));
		tip.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Leaving the login view with back still answers the login listener, with code 1106, so
		// the login process gets a result.
		if (currentView == ViewId.VT_BDUserLoginView) {
			DKProCallbackListener.getOnLoginProcessListener().onResponse(
					new RequestBuilder().buildSessionResultJson(1106, null, null, null));
		}
		super.onBackPressed();
	}

	@Override
	public void finish() {
		// Both finish and onDestroy leave the router; the container check makes the second call do
		// nothing.
		leaveRouter();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		leaveRouter();
		super.onDestroy();
	}

	/** A finished container no longer receives views, so the router's next view starts a new one. */
	private void leaveRouter() {
		// Only this activity's own registration is cleared, so a newer container that is already
		// set is kept.
		if (DKPlatform.getInstance().getViewController().getContainer() == this) {
			DKPlatform.getInstance().getViewController().clearContainer();
		}
	}
}
