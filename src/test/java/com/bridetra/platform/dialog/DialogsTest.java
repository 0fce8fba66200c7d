/*
 * Exercises the dialog layer. DialogFactory picks one of two layouts from the static
 * ScreenConfig.orientation and applies a theme, and ProgressDialog shows a message in its loading
 * text view. Views are found through ResourceHelper by resource name, not by generated id
 * constants.
 */
package com.bridetra.platform.dialog;

import static android.content.pm.ActivityInfo.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.baidu.platformsdk.obf.ScreenConfig;
import com.bridetra.platform.util.ResourceHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	private Activity act;

	@Before
	public void setUp() {
		act = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private int id(String name) {
		return ResourceHelper.getId(act, name);
	}

	private int theme(Dialog d) {
		// The dialog's context is a ContextThemeWrapper, so its theme resource id is what the
		// applied theme is compared by.
		return ((ContextThemeWrapper) d.getContext()).getThemeResId();
	}

	@Test
	public void factoryPicksLayoutByOrientationAndTheme() {
		// Each row is {orientation, theme}, where -1 means no explicit theme. Portrait and sensor
		// both get the layout with the loading message, and only landscape gets the layout with
		// the login button.
		for (int[] c : new int[][] {{SCREEN_ORIENTATION_PORTRAIT, -1}, {SCREEN_ORIENTATION_SENSOR, -1}, {SCREEN_ORIENTATION_LANDSCAPE, android.R.style.Theme_Black}}) {
			ScreenConfig.orientation = c[0];
			CustomDialog d = DialogFactory.getInstance(act, "dk_custom_progress", "dk_view_login", c[1]).createDialog();
			assertEquals(c[0] != SCREEN_ORIENTATION_LANDSCAPE, d.findViewById(id("dk_tv_loading_msg")) != null);
			assertEquals(c[0] == SCREEN_ORIENTATION_LANDSCAPE, d.findViewById(id("dk_btn_login")) != null);
			// With -1, the expected theme is whatever a plain Dialog on the same activity
			// receives.
			assertEquals(c[1] == -1 ? theme(new Dialog(act)) : c[1], theme(d));
			assertFalse(shadowOf(d).isCancelableOnTouchOutside());
		}
	}

	@Test
	public void progressShowsMessage() {
		ProgressDialog p = new ProgressDialog(act);
		p.showMessage("加载中");
		assertTrue(p.isShowing());
		assertEquals("加载中", ((TextView) p.findViewById(id("dk_tv_loading_msg"))).getText().toString());
	}
}
