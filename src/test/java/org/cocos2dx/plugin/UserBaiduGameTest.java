package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.util.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserBaiduGameTest {

	@Test
	public void loginWithNewAccount() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		UserBaiduGame user = new UserBaiduGame(game);
		Map<String, String> info = new HashMap<String, String>();
		info.put("AppId", "1001");
		info.put("AppKey", "k1");
		user.onInit(info, null);
		shadowOf(Looper.getMainLooper()).idle();
		user.login();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(DKContainerActivity.class.getName(), started.getComponent().getClassName());
		DKContainerActivity container = Robolectric.buildActivity(DKContainerActivity.class, started).setup().get();
		((EditText) container.findViewById(ResourceHelper.getId(container, "dk_et_login_name"))).setText("alice");
		((EditText) container.findViewById(ResourceHelper.getId(container, "dk_et_login_password"))).setText("pw");
		container.findViewById(ResourceHelper.getId(container, "dk_btn_login")).performClick();
		assertEquals(0, UserWrapper.lastCode);
		assertTrue(user.isLogined());
		assertTrue(container.isFinishing());
	}
}
