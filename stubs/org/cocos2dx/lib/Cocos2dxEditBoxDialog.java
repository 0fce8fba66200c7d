// Stand-in for the Cocos2d-x engine's Java layer: the edit-box dialog, a titled EditText holding
// the content.
package org.cocos2dx.lib;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

public class Cocos2dxEditBoxDialog extends Dialog {

	public Cocos2dxEditBoxDialog(Context context, String title, String content, int inputMode,
			int inputFlag, int returnType, int maxLength) {
		super(context);
		setTitle(title);
		EditText edit = new EditText(context);
		new Cocos2dxHandler.InputBoxMessage(title, content, inputMode, inputFlag, returnType, maxLength).setEditBox(edit);
		setContentView(edit);
	}
}
