/*
 * Robolectric integration tests of the customer-service and gift desk tools, driven through the
 * view router and DKContainerActivity against a local ContentServer. Requests reach the server
 * through the http proxy system properties, and some tests repoint these to sockets that refuse
 * connections or never answer. Work finishes on background threads, so the tests poll with await,
 * which also drains the main looper.
 */
package com.bridetra.platform.content;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.platformsdk.BDPlatformSDK;
import com.bridetra.platform.DKPlatform;
import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.adapter.*;
import com.bridetra.platform.flow.EventType;
import com.bridetra.platform.flow.ViewId;
import com.bridetra.platform.flow.ViewRouter;
import com.bridetra.platform.support.CustomerService;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.util.PrefsUtil;
import com.bridetra.platform.util.ResourceHelper;

import contentserver.ContentServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.cocos2dx.plugin.UserBaiduGame;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeskToolsTest {
	private Activity game;
	private UserBaiduGame user;
	private ContentServer server;

	@Before
	public void setUp() throws Exception {
		// Clears platform state left by an earlier test before the plugin is initialised again.
		DkPlatform.destroy(null);
		game = Robolectric.buildActivity(Activity.class).setup().get();
		user = new UserBaiduGame(game);
		user.onInit(Map.of("AppId", "1001", "AppKey", "k1"), null);
		// Runs whatever the init posted to the main thread before the tests use the router.
		shadowOf(getMainLooper()).idle();
		// Port 0 lets the server take a free port, which the proxy settings then point at.
		server = ContentServer.start(0);
		proxy(server.getPort());
	}

	@After
	public void tearDown() {
		server.stop();
		BDPlatformSDK.getInstance().logout(null);
		// Clearing the proxy keeps later tests from sending requests to a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 160 times at 50 ms, about 8 seconds, and returns quietly on timeout, leaving
		// the failure to the assertions that follow.
		for (int i = 0; i < 160 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
	}

	private static ViewRouter router() {
		return DKPlatform.getInstance().getViewController();
	}

	private Intent launch(int code) {
		router().launch(game, new Intent(game, DKContainerActivity.class).putExtra("function_code", code), null);
		// Null when the router started no activity for this function code.
		return shadowOf(game).getNextStartedActivity();
	}

	private DKContainerActivity open(int code) {
		return Robolectric.buildActivity(DKContainerActivity.class, launch(code)).setup().get();
	}

	private void signInCheaply() {
		// Stores a session id directly so that loads treat the user as signed in without going
		// through the login flow.
		PrefsUtil.getInstance(game).putString("91sessionId", "tok");
	}

	private static View find(View v, String name) {
		return v.findViewById(ResourceHelper.getId(v.getContext(), name));
	}

	private static String text(View v, String name) {
		return ((TextView) find(v, name)).getText().toString();
	}

	private static String tip(Activity a) {
		View t = find(a.getWindow().getDecorView(), "dk_tv_load_tip");
		// Null while the load tip is hidden, so await can wait for it to appear.
		return t.getVisibility() == View.VISIBLE ? ((TextView) t).getText().toString() : null;
	}

	@Test
	public void customerServiceShowsQuestionsAfterPluginSignIn() throws Exception {
		user.login();
		shadowOf(getMainLooper()).idle();
		Activity login = Robolectric.buildActivity(DKContainerActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		((TextView) login.findViewById(ResourceHelper.getId(login, "dk_et_login_name"))).setText("alice");
		((TextView) login.findViewById(ResourceHelper.getId(login, "dk_et_login_password"))).setText("pw");
		login.findViewById(ResourceHelper.getId(login, "dk_btn_login")).performClick();
		Activity c = open(4001);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The loading dialog is up as soon as the view opens and is gone once the question lists
		// arrive.
		assertEquals("正在加载…", text(dialog.getWindow().getDecorView(), "dk_tv_loading_msg"));
		ListView common = c.findViewById(ResourceHelper.getId(c, "dk_lv_common_questions"));
		ListView mine = c.findViewById(ResourceHelper.getId(c, "dk_lv_my_questions"));
		await(() -> mine.getAdapter() != null);
		assertFalse(dialog.isShowing());
		CommonQuestionAdapter ca = (CommonQuestionAdapter) common.getAdapter();
		assertEquals(3, ca.getCount());
		View row = ca.getView(1, null, common);
		assertEquals("2", text(row, "dk_tv_question_number"));
		assertEquals("充值未到账怎么办？", text(row, "dk_tv_question_title"));
		QuestionAdapter qa = (QuestionAdapter) mine.getAdapter();
		row = qa.getView(0, null, mine);
		assertEquals("提问时间：2014-03-02 10:15", text(row, "dk_tv_my_question_time"));
		assertEquals("状态：已回复", text(row, "dk_tv_question_status"));
		assertEquals(View.VISIBLE, find(row, "dk_layout_my_question_reply").getVisibility());
		// The second question has no reply, so its reply block is hidden.
		assertEquals(View.GONE, find(qa.getView(1, null, mine), "dk_layout_my_question_reply").getVisibility());
	}

	@Test
	public void giftsViewListsGifts() throws Exception {
		signInCheaply();
		Activity c = open(6001);
		ListView gifts = c.findViewById(ResourceHelper.getId(c, "dk_lv_gifts"));
		await(() -> gifts.getAdapter() != null);
		assertEquals(2, gifts.getAdapter().getCount());
		// Each gift shows as its name and content joined by a full-width colon.
		assertEquals("新手礼包：金币 x1000，体力药水 x5", gifts.getAdapter().getItem(0));
	}

	@Test
	public void failedLoadsShowTheirTips() throws Exception {
		DKContainerActivity c = open(4001);
		await(() -> tip(c) != null);
		// Without a session the load stops at the sign-in tip.
		assertEquals("请先登录", tip(c));
		signInCheaply();
		// Binding and then closing a socket leaves a port nothing listens on, so the request fails
		// to connect.
		ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		gone.close();
		proxy(gone.getLocalPort());
		launch(4001);
		await(() -> tip(c) != null);
		assertEquals("网络连接失败，请检查网络后重试", tip(c));
		// This socket listens but never answers, so the request times out; try-with-resources
		// closes it after the case.
		try (ServerSocket mute = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			proxy(mute.getLocalPort());
			launch(4001);
			await(() -> tip(c) != null);
			assertEquals("请求超时，请稍后重试", tip(c));
		}
		((ResultCallback) router().getService()).onResult(1002, 303, null);
		// Result code 1002 for tag 303, passed straight to the router's service callback with no
		// data, gives the generic load-failure tip.
		assertEquals("加载失败，请稍后重试", tip(c));
	}

	@Test
	public void customerServiceRequestIsSentAndReplyLogged() throws Exception {
		signInCheaply();
		CustomerService.getInstance().requestService("u1");
		// Waits for the server's reply to be logged, then checks that the request body carries tag
		// 104 and the statistics id given.
		BooleanSupplier logged = () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("responseData = {\"errorcode\":0,\"errordesc\":\"ok\"}"));
		await(logged);
		assertTrue(logged.getAsBoolean());
		assertTrue(server.csRequests().get(0).matches(".*\"tag\":\"104\".*\"statisticsid\":\"u1\".*"));
		// The overload taking an activity sends the same kind of request.
		CustomerService.getInstance().requestService(game, "u2");
		await(() -> server.csRequests().size() == 2);
		assertTrue(server.csRequests().get(1).matches(".*\"tag\":\"104\".*\"statisticsid\":\"u2\".*"));
	}

	@Test
	public void functionCodesAndViewIdsRoute() throws Exception {
		// Each pair is a function code and the sdk_view_id expected in the started intent, with 0
		// where no activity is started or the extra is absent.
		int[][] cases = { { 3001, 302 }, { 5001, 301 }, { 7001, 305 }, { 8001, 116 }, { 0, 0 }, { 1000, 0 }, { 2001, 0 } };
		for (int[] c : cases) {
			Intent i = launch(c[0]);
			assertEquals(c[1], i == null ? 0 : i.getIntExtra("sdk_view_id", 0));
		}
		signInCheaply();
		List<Integer> tags = new ArrayList<Integer>();
		// The stub container records only the tags of the events routed to it.
		router().setContainer(new DKContainerActivity() {
			public void showView(ViewId id, Object p) {
			}

			public void onEvent(EventType t, Object p, int tag) {
				tags.add(tag);
			}
		});
		launch(4001);
		router().dispatchView(ViewId.VT_PayMainView, EventType.ET_LoadCustomerData, null, 201);
		router().dispatchView(ViewId.VT_BDUserLoginView, EventType.ET_LoadCustomerData, null, 101);
		router().dispatchView(ViewId.VT_DeskToolsCSView, EventType.ET_LoadCustomerData, null, 303);
		await(() -> tags.size() >= 2);
		// After two events arrive, the extra wait and idle give any third event time to show up
		// before the list is checked.
		Thread.sleep(300);
		shadowOf(getMainLooper()).idle();
		// Sorting keeps the check independent of arrival order.
		Collections.sort(tags);
		// The pay view's dispatch with tag 201 produces no event.
		assertEquals(List.of(101, 303), tags);
	}
}
