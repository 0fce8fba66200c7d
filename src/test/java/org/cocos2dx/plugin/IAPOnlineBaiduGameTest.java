/*
 * Runs the in-app purchase plugin through its pay center screen. payForProduct validates the order
 * and starts DKPaycenterActivity, and the tests build that activity from the recorded intent. Each
 * outcome is read from IAPWrapper.results as a "code text" string: 0 for success, 1 for failure
 * and 2 for cancel.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.platformsdk.BDPlatformSDK;
import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.util.ResourceHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IAPOnlineBaiduGameTest {
	private Activity game;
	private IAPOnlineBaiduGame iap;

	@Before
	public void setUp() {
		IAPWrapper.results.clear();
		// The result list, platform and SDK are process-wide, so each is reset before every test,
		// with the SDK's pay switch turned off.
		DkPlatform.destroy(null);
		BDPlatformSDK.getInstance().setPaysForTest(false);
		game = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, String> info = new HashMap<String, String>();
		info.put("AppId", "1001");
		info.put("AppKey", "k1");
		// The platform is initialised through the user plugin with an app id and key, and idling
		// lets any work it posted finish before the IAP plugin is created.
		new UserBaiduGame(game).onInit(info, null);
		idle();
		iap = new IAPOnlineBaiduGame(game);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds an order with a string price and order id plus a fixed product name, ticket and note;
	 * a price of "6" is displayed as "6.00元".
	 */
	private static Hashtable<String, String> order(String price, String id) {
		Hashtable<String, String> t = new Hashtable<String, String>();
		t.put("price", price);
		t.put("ticket", "10");
		t.put("productName", "60 金豆");
		t.put("OrderId", id);
		t.put("note", "first pack");
		return t;
	}

	private DKPaycenterActivity open() {
		iap.payForProduct(order("6", "A1"));
		idle();
		// Started activities are not launched on their own here, so the intent is taken from the
		// game activity and the activity is built by hand.
		return Robolectric.buildActivity(DKPaycenterActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	private static View row(Activity pay, int i, View old) {
		GridView g = (GridView) pay.findViewById(ResourceHelper.getId(pay, "dk_gv_payment"));
		// Rows come straight from the grid's adapter, and passing an earlier row as old exercises
		// view recycling.
		return g.getAdapter().getView(i, old, g);
	}

	private static TextView label(Activity pay, View row) {
		return (TextView) row.findViewById(ResourceHelper.getId(pay, "dk_tv_rotate_label"));
	}

	private static String text(Activity pay, View v, String id) {
		return ((TextView) v.findViewById(ResourceHelper.getId(pay, id))).getText().toString();
	}

	@Test
	public void payCenterShowsOrderAndChannels() {
		DKPaycenterActivity pay = open();
		View root = pay.getWindow().getDecorView();
		assertEquals("60 金豆", text(pay, root, "dk_tv_pay_product"));
		assertEquals("6.00元", text(pay, root, "dk_tv_pay_price"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, pay.getRequestedOrientation());
		// Position 2 is the phone-card channel, with view id 204 and a visible discount label;
		// position 4 carries a different label.
		View numeric = row(pay, 2, null);
		assertEquals(204, numeric.getId());
		assertEquals("手机充值卡", text(pay, numeric, "dk_tv_payment_text"));
		assertEquals("8折", label(pay, numeric).getText().toString());
		assertEquals(View.VISIBLE, label(pay, numeric).getVisibility());
		assertEquals("返利", label(pay, row(pay, 4, null)).getText().toString());
		// Recycling the labelled row for position 1, which has no label, must hide the label and
		// clear its text so that a stale label never carries over.
		View none = row(pay, 1, numeric);
		assertEquals(View.GONE, label(pay, none).getVisibility());
		assertEquals("", label(pay, none).getText().toString());
	}

	@Test
	public void unpaidChannelFails() {
		DKPaycenterActivity pay = open();
		// With payments switched off, the channel at position 0 fails with the order id, and the
		// screen closes.
		row(pay, 0, null).performClick();
		assertEquals(Arrays.asList("1 支付失败：A1"), IAPWrapper.results);
		assertTrue(pay.isFinishing());
	}

	@Test
	public void paidChannelSucceeds() {
		DKPaycenterActivity pay = open();
		// Switching the SDK to pay after the screen is already open still decides the outcome of
		// the click.
		BDPlatformSDK.getInstance().setPaysForTest(true);
		row(pay, 3, null).performClick();
		assertEquals(Arrays.asList("0 支付成功:A1"), IAPWrapper.results);
	}

	@Test
	public void backCancels() {
		DKPaycenterActivity pay = open();
		pay.onBackPressed();
		assertEquals(Arrays.asList("2 取消支付"), IAPWrapper.results);
		assertTrue(pay.isFinishing());
	}

	@Test
	public void badOrdersFail() {
		// A null order, an empty order id and a non-integer price each fail, reported in call
		// order. The latest toast is the empty-id message, and no pay screen is started.
		iap.payForProduct(null);
		iap.payForProduct(order("6", ""));
		iap.payForProduct(order("6.5", "A2"));
		idle();
		assertEquals("订单号不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("1 商品信息错误", "1 支付失败：订单信息错误", "1 支付失败"), IAPWrapper.results);
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
