/*
 * Turns messages into dialogs on the thread whose looper this Handler was created on. msg.what
 * picks one of three dialog kinds, and msg.obj must hold the matching DialogMessage,
 * EditBoxMessage or InputBoxMessage, or the cast fails. Message-box choices return through
 * Cocos2dxHelper.messageBoxDialogResult with a code and the caller's handler id. Input-box text
 * returns through setEditTextDialogResult. The activity is held only through a weak reference.
 */
package org.cocos2dx.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class Cocos2dxHandler extends Handler {
    // ===========================================================
    // Constants
    // ===========================================================

    public static final int HANDLER_SHOW_DIALOG = 1;
    /**
     * Senders must pair this code with an EditBoxMessage in msg.obj.
     */
    public static final int HANDLER_SHOW_EDITBOX_DIALOG = 2;
    /**
     * Senders must pair this code with an InputBoxMessage in msg.obj.
     */
    public static final int HANDLER_SHOW_INPUTBOX_DIALOG = 3;

    /**
     * A weak reference lets the activity be collected while messages are pending; get() then
     * returns null.
     */
    private WeakReference<Cocos2dxActivity> mActivity;

    public Cocos2dxHandler(Cocos2dxActivity activity) {
        this.mActivity = new WeakReference<Cocos2dxActivity>(activity);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void handleMessage(final Message msg) {
        // Any other code is ignored.
        switch (msg.what) {
            case HANDLER_SHOW_DIALOG:
                this.showDialog(msg);
                break;
            case HANDLER_SHOW_EDITBOX_DIALOG:
                this.showEditBoxDialog(msg);
                break;
            case HANDLER_SHOW_INPUTBOX_DIALOG:
                this.showInputBoxDialog(msg);
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    private void showInputBoxDialog(final Message msg) {
        final Cocos2dxActivity theActivity = this.mActivity.get();
        final InputBoxMessage inputBoxMessage = (InputBoxMessage) msg.obj;

        final EditText edit = new EditText(theActivity);
        
        // Fills the text, input type and length limit before the dialog wraps the field.
        inputBoxMessage.setEditBox(edit);
        
        final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        	@Override
            public void onClick(final DialogInterface dialog, final int which) {
        		// Cancel reports an empty string with false.
        		Cocos2dxHelper.setEditTextDialogResult("",false);	
        	}
        };
        final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Reads the field at click time, so the reported text is whatever the user has
                // typed by then.
                Cocos2dxHelper.setEditTextDialogResult(edit.getText().toString(),true);
            }
        };

        // The positive slot carries the "取消" (cancel) label and listener, and the negative slot
        // carries "确认" (confirm).
        final AlertDialog dlg = new AlertDialog.Builder(theActivity)
                .setTitle(inputBoxMessage.title)
                .setView(edit)
                .setPositiveButton("取消", cancelListener)
                .setNegativeButton("确认", okListener).create();

        // Turning off both outside-touch and back-key cancellation leaves the two buttons as the
        // only way to close the dialog, so a result is always reported.
        dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(false);
		
		dlg.show();
    }

    private void showDialog(final Message msg) {
        final Cocos2dxActivity theActivity = this.mActivity.get();
        
        final DialogMessage dialogMessage = (DialogMessage) msg.obj;
        // Captured so that both listeners return the same id with their result.
        final int handler = dialogMessage.nHandler;
        final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
        	@Override
            public void onClick(final DialogInterface dialog, final int which) {
        		// Confirm reports 1 and cancel reports 2, each with the captured handler id.
        		Cocos2dxHelper.messageBoxDialogResult(1, handler);
            }
        };
        final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        	@Override
            public void onClick(final DialogInterface dialog, final int which) {
        		Cocos2dxHelper.messageBoxDialogResult(2, handler);
            }
        };
        // mbType 0 gives a confirm-only dialog; any other value adds the cancel button.
        if ( dialogMessage.mbType == 0 ) {
        	final AlertDialog dlg = new AlertDialog.Builder(theActivity) 
	        .setTitle(dialogMessage.titile)
	        .setMessage(dialogMessage.message)
	        .setNegativeButton("确认", okListener)
	        .create();
	
	        dlg.setCanceledOnTouchOutside(false);
			dlg.setCancelable(false);
        	dlg.show();
        } else {
	        final AlertDialog dlg = new AlertDialog.Builder(theActivity) 
	        .setTitle(dialogMessage.titile)
	        .setMessage(dialogMessage.message)
	        .setPositiveButton("取消", cancelListener)
	        .setNegativeButton("确认", okListener)
	        .create();
	
	        dlg.setCanceledOnTouchOutside(false);
			dlg.setCancelable(false);
        	dlg.show();
        }
    }

    private void showEditBoxDialog(final Message msg) {
    	// Every EditBoxMessage field goes to Cocos2dxEditBoxDialog, which builds and shows its own
    	// dialog.
    	EditBoxMessage editBoxMessage = (EditBoxMessage) msg.obj;
       
        Cocos2dxActivity activity = this.mActivity.get();
        Cocos2dxEditBoxDialog editBoxDialog = new Cocos2dxEditBoxDialog(activity, 
            editBoxMessage.title, 
            editBoxMessage.content, 
            editBoxMessage.inputMode, 
            editBoxMessage.inputFlag, 
            editBoxMessage.returnType, 
            editBoxMessage.maxLength);
        editBoxDialog.show();
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    public static class DialogMessage
    {
        public String titile;
        public String message;
        /**
         * 0 selects the single-button form in showDialog; any other value selects two buttons.
         */
        public int mbType;
        /**
         * Not read here; showDialog passes it back unchanged with the result.
         */
        public int nHandler;
        public DialogMessage(final String title, final String message, int type, int nHandler) {
        	this.titile = title;
            this.message = message;
            this.mbType = type;
            this.nHandler = nHandler;
        }
    }

    /**
     * Its six fields are passed in this order to the Cocos2dxEditBoxDialog constructor.
     */
    public static class EditBoxMessage {
        public String content;
        public String title;
        public int inputMode;
        public int inputFlag;
        public int returnType;
        public int maxLength;

        public EditBoxMessage(final String title, final String content, int inputMode, int inputFlag, int returnType, int maxLength) {
            this.content = content;
            this.title = title;
            this.inputMode = inputMode;
            this.inputFlag = inputFlag;
            this.returnType = returnType;
            this.maxLength = maxLength;
        }
    }
    
    public static class InputBoxMessage {
        public String content;
        public String title;
        public int inputMode;
        public int inputFlag;
        public int returnType;
        public int maxLength;

        public InputBoxMessage(final String title, final String content, int inputMode, int inputFlag, int returnType, int maxLength) {
            this.content = content;
            this.title = title;
            this.inputMode = inputMode;
            this.inputFlag = inputFlag;
            this.returnType = returnType;
            this.maxLength = maxLength;
        }
        
        /**
         * Maps the inputMode and inputFlag codes to InputType bits and ORs them together; for
         * example, mode 6 with flag 2 gives TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_CAP_WORDS.
         */
        public void setEditBox(EditText edit) {
        	edit.setText(content);
        	int nInputModeContraints=0;
        	int nInputFlagConstraints = 0;
        	
            // A mode outside 0–6 leaves 0, so the input type then comes only from the flag.
            switch(this.inputMode) {

	            case 0:
	            	nInputModeContraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
	                break;
	            case 1:
	            	 nInputModeContraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
	                break;
	            case 2:
	            	nInputModeContraints = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
	                break;
	            case 3:
	            	nInputModeContraints = InputType.TYPE_CLASS_PHONE;
	                break;
	            case 4:
	            	nInputModeContraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
	                break;
	            case 5:
	            	nInputModeContraints = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
	                break;
	            case 6:
	            	nInputModeContraints = InputType.TYPE_CLASS_TEXT;
	                break;
            }

            // A flag outside 0–4 adds no bits; flag 0 brings its own text class together with the
            // password variation.
            switch (this.inputFlag) {
	            case 0:
	            	nInputFlagConstraints = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
	                break;
	            case 1:
	            	nInputFlagConstraints = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
	                break;
	            case 2:
	            	nInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_WORDS;
	                break;
	            case 3:
	            	nInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
	                break;
	            case 4:
	            	nInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
	                break;
            }
        	
            edit.setInputType(nInputModeContraints | nInputFlagConstraints);
        	
			// A maxLength of 0 or less means no limit; otherwise the single LengthFilter replaces
			// any filters already on the field.
			if (this.maxLength > 0) {
				edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						this.maxLength) });
            }
        }
    }
}
