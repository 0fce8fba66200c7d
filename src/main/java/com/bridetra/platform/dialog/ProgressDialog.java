/*
 * Shows a centred loading dialog with no title and a text message. The constructor inflates the
 * dk_custom_progress layout, which it looks up by name through ResourceHelper, and keeps that
 * layout's message TextView; showMessage sets the text on it and then shows the dialog.
 */
package com.bridetra.platform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bridetra.platform.util.ResourceHelper;

public class ProgressDialog extends Dialog{
	private Context context;
	private TextView messageView;
	public ProgressDialog(Context context) {
		super(context);
		this.context=context;
		initView();
	}
	
	public void initView(){
		View view=LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId(context, "dk_custom_progress"), null);
		
		messageView=(TextView)view.findViewById(ResourceHelper.getId(context, "dk_tv_loading_msg"));
		 // requestWindowFeature must come before setContentView, because Android throws once
		 // content has been added to the window.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(view);
		 getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	     getWindow().setGravity(Gravity.CENTER_VERTICAL);
	}
	
	public void showMessage(String message){
		messageView.setText(message);
		show();
	}

}
