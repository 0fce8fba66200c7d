/*
 * Sends messages to Cocos2dxHandler and checks the dialogs it opens. Message boxes and input boxes
 * report the user's choice and text back through static fields on Cocos2dxHelper. The edit-box
 * message opens a Cocos2dxEditBoxDialog. Each message is followed by idling the main looper, and
 * only then is the newest dialog taken from ShadowDialog.
 */
package org.cocos2dx.lib;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.text.InputType.*;
import static org.cocos2dx.lib.Cocos2dxHandler.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxHandlerTest {
	private Cocos2dxHandler h;

	@Before
	public void setUp() {
		h = new Cocos2dxHandler(Robolectric.buildActivity(Cocos2dxActivity.class).setup().get());
	}

	@SuppressWarnings("unchecked")
	private <T extends Dialog> T show(int what, Object obj) {
		h.obtainMessage(what, obj).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		return (T) ShadowDialog.getLatestDialog();
	}

	/**
	 * Checks the button label before clicking, idles so that work posted by the click can run, and
	 * then requires the dialog to be closed.
	 */
	private void click(AlertDialog d, int which, String label) {
		assertEquals(label, d.getButton(which).getText().toString());
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
	}

	@Test
	public void messageBoxReportsButton() {
		// Fields as used here are title, message, a button value, and a handler id that is echoed
		// back. With button value 0 the positive button is gone and the negative one reports 1.
		// With value 1 the positive button reports 2.
		AlertDialog d = show(HANDLER_SHOW_DIALOG, new DialogMessage("T", "M", 0, 7));
		assertEquals("M", shadowOf(d).getMessage());
		assertFalse(shadowOf(d).isCancelable());
		assertEquals(View.GONE, d.getButton(BUTTON_POSITIVE).getVisibility());
		click(d, BUTTON_NEGATIVE, "确认");
		assertEquals(1, Cocos2dxHelper.lastMessageBoxResult);
		assertEquals(7, Cocos2dxHelper.lastMessageBoxHandler);
		click(show(HANDLER_SHOW_DIALOG, new DialogMessage("T", "M", 1, 8)), BUTTON_POSITIVE, "取消");
		assertEquals(2, Cocos2dxHelper.lastMessageBoxResult);
		assertEquals(8, Cocos2dxHelper.lastMessageBoxHandler);
	}

	@Test
	public void inputBoxReportsText() {
		// With these arguments the box uses the signed-number input type asserted below, and the
		// confirmed text is cut to four characters, so "abcdef" comes back as "abcd".
		AlertDialog d = show(HANDLER_SHOW_INPUTBOX_DIALOG, new InputBoxMessage("T", "ab", 2, 1, 0, 4));
		EditText e = (EditText) shadowOf(d).getView();
		assertEquals("ab", e.getText().toString());
		assertEquals(TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_SIGNED | TYPE_TEXT_FLAG_NO_SUGGESTIONS, e.getInputType());
		e.setText("abcdef");
		click(d, BUTTON_NEGATIVE, "确认");
		assertEquals("abcd", Cocos2dxHelper.lastEditText);
		assertTrue(Cocos2dxHelper.lastEditOk);
		// Cancelling reports an empty string and a false flag, whatever the box held.
		click(show(HANDLER_SHOW_INPUTBOX_DIALOG, new InputBoxMessage("T", "x", 6, 0, 0, 0)), BUTTON_POSITIVE, "取消");
		assertEquals("", Cocos2dxHelper.lastEditText);
		assertFalse(Cocos2dxHelper.lastEditOk);
	}

	@Test
	public void editBoxDialogShown() {
		// The edit-box dialog puts its prefilled EditText as the first child of the content view.
		Dialog d = show(HANDLER_SHOW_EDITBOX_DIALOG, new EditBoxMessage("T", "ab", 6, 1, 0, 0));
		assertTrue(d instanceof Cocos2dxEditBoxDialog && d.isShowing());
		assertEquals("T", shadowOf(d).getTitle());
		ViewGroup c = d.findViewById(android.R.id.content);
		assertEquals("ab", ((EditText) c.getChildAt(0)).getText().toString());
	}
}
