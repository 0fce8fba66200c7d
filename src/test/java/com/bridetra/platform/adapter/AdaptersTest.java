/*
 * Robolectric tests that the card and question adapters bind their rows from model data, including
 * when a row view is reused for another position.
 */
package com.bridetra.platform.adapter;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.*;
import android.widget.*;

import com.bridetra.platform.ui.model.*;
import com.bridetra.platform.util.ResourceHelper;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * The card ids are integer strings, which the adapters turn into view ids.
	 */
	private final ArrayList<CardInfo> cards = new ArrayList<>(List.of(new CardInfo("71", "1234", "招行", true), new CardInfo("72", "5678", "工行", false)));

	private String text(View row, String name) {
		return ((TextView) row.findViewById(ResourceHelper.getId(ctx, name))).getText().toString();
	}

	@Test
	public void cardRows() {
		CardDialogAdapter dialog = new CardDialogAdapter(ctx, cards);
		List<View> clicked = new ArrayList<>();
		dialog.itemClickListener = clicked::add;
		// A plain View passed as the convert view is not reused; the row still comes back with its
		// text fields and the card's id, 72.
		View row = dialog.getView(1, new View(ctx), null);
		assertEquals(72, row.getId());
		assertEquals("工行", text(row, "dk_item_dialog_tv_credit_name"));
		assertEquals("卡尾号：5678", text(row, "dk_item_dialog_tv_credit_number"));
		// The row's button has view id 1 and is tagged with the card id; its click is forwarded to
		// itemClickListener.
		View button = row.findViewById(1);
		assertEquals("72", button.getTag());
		button.performClick();
		assertEquals(List.of(button), clicked);
		CreditCardAdapter credit = new CreditCardAdapter(ctx, cards);
		row = credit.getView(0, null, null);
		CheckBox box = (CheckBox) ((ViewGroup) row).getChildAt(1);
		assertEquals("招行 , 卡尾号(1234)", text(row, "dk_item_tv_credit_bind"));
		assertTrue(box.isChecked());
		// Rebinding the same row to position 1 updates both ids to 72 and unchecks the box, so a
		// reused row carries no state over.
		assertSame(row, credit.getView(1, row, null));
		assertEquals(72, row.getId());
		assertEquals(72, box.getId());
		assertFalse(box.isChecked());
	}

	@Test
	public void questionRows() {
		View row = new CommonQuestionAdapter(ctx, new ArrayList<>(List.of(new QuestionItem("q1"), new QuestionItem("q2")))).getView(1, null, null);
		// Common questions are numbered from one, so position 1 shows 2.
		assertEquals("2", text(row, "dk_tv_question_number"));
		assertEquals("q2", text(row, "dk_tv_question_title"));
		QuestionAdapter mine = new QuestionAdapter(ctx, new ArrayList<>(List.of(new QuestionInfo("t", "5-1", "已回复", "ok"),
				new QuestionInfo("t2", "", "", ""), new QuestionInfo("t3", "", "", null))));
		row = mine.getView(0, null, null);
		View reply = row.findViewById(ResourceHelper.getId(ctx, "dk_layout_my_question_reply"));
		assertEquals("提问时间：5-1", text(row, "dk_tv_my_question_time"));
		assertEquals("状态：已回复", text(row, "dk_tv_question_status"));
		assertEquals("ok", text(row, "dk_tv_my_question_reply"));
		assertEquals(View.VISIBLE, reply.getVisibility());
		// Each pass first binds the row with a reply, then rebinds it to an empty or a null reply;
		// both hide the reply block.
		for (int i = 1; i < 3; i++) {
			mine.getView(0, row, null);
			mine.getView(i, row, null);
			assertEquals(View.GONE, reply.getVisibility());
		}
	}
}
