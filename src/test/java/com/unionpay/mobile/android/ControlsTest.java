/*
 * Tests two payment UI widgets. CardListLayout builds one row per ListItem, gives each row a
 * rounded background whose corners depend on the row's position, and forwards row clicks and
 * delete clicks to its listener. TipPopup shows a popup window whose text can be replaced while it
 * is open, and it closes through the first child of its content root.
 */
package com.unionpay.mobile.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.*;
import android.widget.TextView;

import com.unionpay.mobile.android.model.ListItem;
import com.unionpay.mobile.android.nocard.views.listview.CardListLayout;
import com.unionpay.mobile.android.ui.TipPopup;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	private Activity act;
	private final List<String> got = new ArrayList<>();

	@Before
	public void setUp() {
		act = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private float[] corners(View row) {
		// getCurrent unwraps the row's background to the active GradientDrawable, and every row
		// must use the same fill colour.
		GradientDrawable g = (GradientDrawable) row.getBackground().getCurrent();
		assertEquals(0xfff3f9fd, g.getColor().getDefaultColor());
		return g.getCornerRadii();
	}

	@Test
	public void cardListRowsCornersAndActions() {
		CardListLayout list = new CardListLayout(act, List.of(new ListItem(1, "a"), new ListItem(1, "b"), new ListItem(1, "c")),
				new CardListLayout.OnItemActionListener() {
					public void onItemClick(int p) { got.add("click" + p); }
					public void onItemDelete(int p) { got.add("delete" + p); }
				});
		list.populate();
		assertEquals(3, list.getChildCount());
		// Radii come in pairs for top-left, top-right, bottom-right and bottom-left. The first row
		// rounds only its top, the middle row has all-zero radii, and the last row rounds only its
		// bottom.
		float[][] radii = {{10, 10, 10, 10, 0, 0, 0, 0}, new float[8], {0, 0, 0, 0, 10, 10, 10, 10}};
		for (int i = 0; i < 3; i++)
			assertArrayEquals(radii[i], corners(list.getChildAt(i)), 0);
		list.getChildAt(1).performClick();
		ViewGroup last = (ViewGroup) list.getChildAt(2);
		// The last child of a row is its delete control. A click on the row itself reports its
		// index, so the listener sees click1 and then delete2.
		last.getChildAt(last.getChildCount() - 1).performClick();
		assertEquals(List.of("click1", "delete2"), got);
		// A single row is both first and last, so all four corners are rounded; the listener can
		// be null because nothing is clicked.
		list = new CardListLayout(act, List.of(new ListItem(1, "x")), null);
		list.populate();
		assertArrayEquals(new float[] {10, 10, 10, 10, 10, 10, 10, 10}, corners(list.getChildAt(0)), 0);
	}

	@Test
	public void tipPopupShowsAndCloses() {
		View anchor = act.findViewById(android.R.id.content);
		TipPopup tip = new TipPopup(act, "tip");
		assertFalse(tip.isShowing());
		tip.show(anchor, "first");
		assertTrue(tip.isShowing());
		// The popup's content root holds the close control at index 0 and a container whose first
		// child is the text view.
		ViewGroup root = (ViewGroup) shadowOf(act.getApplication()).getLatestPopupWindow().getContentView();
		TextView text = (TextView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
		assertEquals("first", text.getText().toString());
		// Showing again while open updates the same text view in place.
		tip.show(anchor, "second");
		assertEquals("second", text.getText().toString());
		tip.dismiss();
		assertFalse(tip.isShowing());
		// A null text still opens the popup.
		tip.show(anchor, null);
		assertTrue(tip.isShowing());
		root.getChildAt(0).performClick();
		assertFalse(tip.isShowing());
	}
}
