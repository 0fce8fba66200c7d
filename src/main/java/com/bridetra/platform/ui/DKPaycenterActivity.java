/*
 * Shows the pending pay order's product and price with a grid of payment channels, then reports
 * the outcome to the platform's pay callback. onCreate reads the order from DKPlatform, so the
 * order must be set before this activity starts. A tap on a channel pays through BDPlatformSDK and
 * finishes the activity, while back reports a cancel. Both paths go through answer, which wraps a
 * state code, a description and the order into a result JSON.
 */
package com.bridetra.platform.ui;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.platformsdk.BDPlatformSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.platformsdk.ui.BaseActivity;
import com.bridetra.platform.DKPlatform;
import com.bridetra.platform.adapter.PaymentCardAdapter;
import com.bridetra.platform.flow.ViewId;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.ui.model.PaymentCardInfo;
import com.bridetra.platform.util.ResourceHelper;

import java.util.ArrayList;

/**
 * The pay center of the order DkPlatform.pay handed over: its product and price, and a grid of
 * payment channels; a tapped channel pays through the billing service and answers the pay callback.
 */
public class DKPaycenterActivity extends BaseActivity {

	/** The channels, in the order of the dk_payment_* arrays; each view's code is its item id. */
	private static final ViewId[] CHANNELS = { ViewId.VT_PayAlipayView, ViewId.VT_PayToyCardView,
			ViewId.VT_PayPhoneCardView, ViewId.VT_PayTenPayView, ViewId.VT_PayBankCardView,
			ViewId.VT_PayCreditcardView, ViewId.VT_PayMo9View, ViewId.VT_PayKuBiView };

	private PayOrderInfo order;

	public View.OnClickListener paymentItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The channel passed to pay is the tapped item's view id, which the grid items carry
			// as the channel code from CHANNELS.
			boolean paid = BDPlatformSDK.getInstance().pay(DKPaycenterActivity.this, order, v.getId());
			// State is 0 when pay returned true and -3002 otherwise; the description here is the
			// cooperator's order serial, not a message.
			answer(paid ? 0 : -3002, order.getCooperatorOrderSerial());
			// Finishing right after answering means each tap reports once and closes the pay
			// center.
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		order = DKPlatform.getInstance().getPayOrder();
		// The layout must be set first, since the product and price lookups below search it; the
		// price is cents divided by 100.0, so 1999 shows as 19.99 in the dk_pay_price format.
		setContentView(ResourceHelper.getLayoutId(this, "dk_view_paycenter"));
		((TextView) findViewById(ResourceHelper.getId(this, "dk_tv_pay_product"))).setText(order.getProductName());
		((TextView) findViewById(ResourceHelper.getId(this, "dk_tv_pay_price"))).setText(String.format(
				getString(ResourceHelper.getStringId(this, "dk_pay_price")), order.getTotalPriceCent() / 100.0));

		// The names, discounts and icons arrays are read by the same index as CHANNELS, so each
		// must hold at least eight entries in that order.
		String[] names = getResources().getStringArray(ResourceHelper.getArrayId(this, "dk_payment_names"));
		String[] discounts = getResources().getStringArray(ResourceHelper.getArrayId(this, "dk_payment_discounts"));
		TypedArray icons = getResources().obtainTypedArray(ResourceHelper.getArrayId(this, "dk_payment_icons"));
		ArrayList<PaymentCardInfo> items = new ArrayList<PaymentCardInfo>();
		for (int i = 0; i < CHANNELS.length; i++) {
			items.add(new PaymentCardInfo(String.valueOf(CHANNELS[i].getCode()), names[i],
					icons.getResourceId(i, 0), discounts[i]));
		}
		// The TypedArray is recycled only after every icon id has been copied out.
		icons.recycle();
		((GridView) findViewById(ResourceHelper.getId(this, "dk_gv_payment"))).setAdapter(
				new PaymentCardAdapter(this, items));
	}

	@Override
	public void onBackPressed() {
		// Back reports -3001 with the localized cancel text before the activity closes.
		answer(-3001, getString(ResourceHelper.getStringId(this, "dk_pay_cancelled")));
		super.onBackPressed();
	}

	/**
	 * Needs DKPlatform's pay callback to be set; the JSON also carries the order captured in
	 * onCreate.
	 */
	private void answer(int stateCode, String desc) {
		DKPlatform.getInstance().getPayCallBack().onResponse(
				new RequestBuilder().buildPayResultJson(stateCode, desc, order));
	}
}
