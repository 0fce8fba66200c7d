/*
 * Robolectric tests of BalancePayLayout's three modes: enough balance, merged payment with a
 * checkbox, and a custom amount field. They also check that a mode's state can be saved and
 * restored across layouts.
 */
package com.baidu.platformsdk.pay.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.*;
import android.text.Spanned;
import android.util.Pair;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.*;

import com.bridetra.platform.util.ResourceHelper;

import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BalancePayLayoutTest {
	private Activity act;
	private BalancePayLayout layout;
	private final List<Object> got = new ArrayList<>();

	@Before
	public void setUp() {
		act = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new BalancePayLayout(act);
	}

	private View find(View root, String name) {
		return root.findViewById(ResourceHelper.getId(act, name));
	}

	/**
	 * Returns the part of the named text that carries the first ForegroundColorSpan, after
	 * checking that span's colour; it fails if the text is not Spanned or has no such span.
	 */
	private String highlighted(String name) {
		Spanned t = (Spanned) ((TextView) find(layout, name)).getText();
		ForegroundColorSpan s = t.getSpans(0, t.length(), ForegroundColorSpan.class)[0];
		assertEquals(0xffff3300, s.getForegroundColor());
		return t.subSequence(t.getSpanStart(s), t.getSpanEnd(s)).toString();
	}

	@Test
	public void enoughViewHighlightsAmount() {
		layout.showEnoughView("12", got::add);
		assertEquals("12", highlighted("bdp_paycenter_tv_use_balance"));
		find(layout, "bdp_paycenter_btn_balance_pay").performClick();
		assertEquals(1, got.size());
	}

	@Test
	public void mergeViewPanelTapTogglesCheckbox() {
		layout.showMergeView("3", "40", (b, checked) -> got.add(checked));
		assertEquals("40个", highlighted("bdp_paycenter_tv_payment_explain"));
		// Tapping the panel's first child toggles the checkbox, so two taps report true and then
		// false.
		layout.getChildAt(0).performClick();
		layout.getChildAt(0).performClick();
		assertEquals(List.of(true, false), got);
	}

	@Test
	public void customViewChecksAmount() {
		layout.showCustomView(500, "", got::add);
		EditText in = (EditText) find(layout, "bdp_paycenter_et_input_number");
		View pay = find(layout, "bdp_paycenter_btn_balance_pay");
		// Leading zeros are dropped as the amount is typed.
		in.setText("05");
		assertEquals("5", in.getText().toString());
		// Empty and non-numeric input get the invalid-amount toast and 6 gets the
		// insufficient-balance toast; each input is also used as the assertion message.
		for (String c : new String[] {"", "ab", "6"}) {
			ShadowToast.reset();
			in.setText(c);
			pay.performClick();
			assertEquals(c, c.equals("6") ? "豆币余额不足" : "请输入有效的整数金额", ShadowToast.getTextOfLatestToast());
		}
		// After those failed taps the pay button stays unclickable until a second of main-looper
		// time passes.
		assertFalse(pay.isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(pay.isClickable());
		in.setText("5");
		pay.performClick();
		// The callback receives the parsed integer amount.
		assertEquals(List.of(5), got);
	}

	@Test
	public void payStateRestoresEachMode() {
		BalancePayLayout other = new BalancePayLayout(act);
		layout.showMergeView("3", "40", null);
		layout.getChildAt(0).performClick();
		// The state pairs a mode number with a bundle: 2 for merge, 3 for custom and 1 for enough.
		// Restoring it on another layout in the same mode carries over the checkbox state or the
		// typed amount.
		Pair<Integer, Bundle> s = layout.getPayState();
		other.showMergeView("3", "40", null);
		other.setPayState(s);
		assertEquals(2, (int) s.first);
		assertTrue(other.isKubiChecked());
		layout.showCustomView(500, "", null);
		((EditText) find(layout, "bdp_paycenter_et_input_number")).setText("42");
		s = layout.getPayState();
		other.showCustomView(500, "", null);
		other.setPayState(s);
		assertEquals(3, (int) s.first);
		assertEquals("42", ((EditText) find(other, "bdp_paycenter_et_input_number")).getText().toString());
		layout.showEnoughView("1", null);
		assertEquals(1, (int) layout.getPayState().first);
	}
}
