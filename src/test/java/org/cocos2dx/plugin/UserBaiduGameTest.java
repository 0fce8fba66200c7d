/*
 * Runs the user plugin's login, logout and account flows end to end on the platform's screens.
 * Each screen the plugin opens is a DKContainerActivity rebuilt from the next started intent.
 * Results land in UserWrapper.results as "code text": 0 for login success, 1 for failure or
 * cancel, and 2 for logout. The SDK's test login decides which credentials pass.
 */
package org.cocos2dx.plugin;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.platformsdk.BDPlatformSDK;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.obf.ScreenConfig;
import com.bridetra.platform.DKPlatform;
import com.bridetra.platform.DKProCallbackListener;
import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.display.TextTruncator;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.util.PrefsUtil;
import com.bridetra.platform.util.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserBaiduGameTest {
	private final BDPlatformSDK sdk = BDPlatformSDK.getInstance();
	private Activity game;
	private UserBaiduGame user;

	@Before
	public void setUp() {
		UserWrapper.results.clear();
		DkPlatform.destroy(null);
		sdk.logout(null);
		// Shared results, platform, SDK session and screen orientation are reset first, so values
		// left by another test do not carry over; the plugin is then initialised with an app id
		// and key.
		ScreenConfig.orientation = 0;
		game = Robolectric.buildActivity(Activity.class).setup().get();
		user = new UserBaiduGame(game);
		Map<String, String> info = new HashMap<String, String>();
		info.put("AppId", "1001");
		info.put("AppKey", "k1");
		user.onInit(info, null);
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private DKContainerActivity next() {
		idle();
		return Robolectric.buildActivity(DKContainerActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	private TextView find(Activity a, String id) {
		return (TextView) a.findViewById(ResourceHelper.getId(a, id));
	}

	/**
	 * Opens the login screen, fills in the name and password by resource id, and submits; it
	 * returns the screen for further checks.
	 */
	private DKContainerActivity login(String name, String pw) {
		user.login();
		DKContainerActivity c = next();
		find(c, "dk_et_login_name").setText(name);
		find(c, "dk_et_login_password").setText(pw);
		find(c, "dk_btn_login").performClick();
		return c;
	}

	@Test
	public void initKeepsAppAndPortrait() throws Exception {
		// Init stores the app id and key where RequestBuilder reads them for every request.
		JSONObject req = new JSONObject(new RequestBuilder().buildBalanceRequest());
		assertEquals("1001", req.getString("appid"));
		assertEquals("k1", req.getString("appkey"));
		user.login();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, next().getRequestedOrientation());
	}

	@Test
	public void loginWithNewAccount() {
		DKContainerActivity c = login("alice", "pw");
		// The login screen was opened with auto_login_state 1004 in its intent.
		assertEquals(1004, c.getIntent().getIntExtra("auto_login_state", 0));
		assertEquals(asList("0 登陆成功"), UserWrapper.results);
		assertTrue(user.isLogined());
		BDPlatformUser u = sdk.getLoginUserInternal(game);
		// The session id joins the SDK token and uid with "&", and the token is also saved in
		// preferences.
		assertEquals(u.getSessionToken() + "&" + u.getUid(), user.getSessionID());
		assertEquals(u.getSessionToken(), PrefsUtil.getInstance(game).getString("91sessionId"));
		assertTrue(c.isFinishing());
	}

	@Test
	public void loginRefused() {
		// bob is registered with "pw" through the SDK, so a wrong password fails, and so does an
		// empty name.
		sdk.login(game, "bob", "pw");
		login("bob", "bad");
		login("", "pw");
		assertEquals(asList("1 登陆失败", "1 登陆失败"), UserWrapper.results);
	}

	@Test
	public void backCancelsLogin() {
		user.login();
		next().onBackPressed();
		assertEquals("用户取消登录", ShadowToast.getTextOfLatestToast());
		assertEquals(asList("1 用户取消登录"), UserWrapper.results);
	}

	@Test
	public void accountViewSwitchesAccount() {
		login("abcdefghijk", "pw");
		// The service's init opens the account screen as the next activity, where an
		// eleven-character name is cut to ten plus an ellipsis.
		DKPlatform.getInstance().getViewController().getService().init(game, null);
		DKContainerActivity c = next();
		assertEquals("abcdefghij\u2026", find(c, "dk_tv_account_name").getText().toString());
		find(c, "dk_btn_switch_account").performClick();
		assertEquals(asList("0 登陆成功", "2 注销成功"), UserWrapper.results);
		assertFalse(user.isLogined());
		assertEquals(-1, DKPlatform.getInstance().getViewController().getService().getUserState());
		TextTruncator t = TextTruncator.getInstance();
		// Switching account leaves nobody logged in, so the display text is empty.
		assertEquals("", t.getDisplayText());
		// Pairs of login name and expected display text: ten Latin letters and five of these
		// characters pass unchanged, while a sixth such character is cut to an ellipsis. This fits
		// a limit of ten units in which each of these characters counts as two.
		String[] cases = {"abcdefghij", "abcdefghij", "张三丰李四", "张三丰李四", "张三丰李四王", "张三丰李四\u2026"};
		for (int i = 0; i < cases.length; i += 2) {
			sdk.login(game, cases[i], "pw");
			assertEquals(cases[i + 1], t.getDisplayText());
		}
	}

	@Test
	public void logoutAndDestroy() {
		login("carol", "pw1");
		user.logout();
		idle();
		assertFalse(user.isLogined());
		// After logout both parts of the session id are null, which joins to "null&null".
		assertEquals("null&null", user.getSessionID());
		assertFalse(sdk.isLogined(game));
		assertNull(PrefsUtil.getInstance(game).getString("91sessionId"));
		// onDestroy adds no result but clears the platform's context, suspend-window callback,
		// container and login listener.
		user.onDestroy();
		assertEquals(asList("0 登陆成功", "2 注销成功"), UserWrapper.results);
		DKPlatform p = DKPlatform.getInstance();
		assertNull(p.getContext());
		assertNull(p.getSuspendWindowCallBack());
		assertNull(p.getViewController().getContainer());
		assertNull(DKProCallbackListener.getOnLoginProcessListener());
	}
}
