/*
 * Builds a small popup that shows a tip: the constructor measures the text height using a TextView
 * styled like the displayed one. It uses twice that height as the close-icon size and passes the
 * height and a PopupViewFactory to DialogHolder. show() puts text into the view the factory
 * created and displays the popup at the anchor view. dismiss() and isShowing() check the holder
 * and its popup for null first.
 */
package com.unionpay.mobile.android.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

public final class TipPopup {
	int maxWidth;
	Context context = null;
	DialogHolder dialog = null;
	TextView textView = null;
	
	public TipPopup(Context context, String text) {
		this.context = context;
		// measureTextHeight returns 0 for null text, which gives a zero-sized close icon.
		this.maxWidth = measureTextHeight(text)*2;
		PopupViewFactory factory = new PopupViewFactory(this);
		dialog = new DialogHolder(measureTextHeight(text), factory);
	}
	private int measureTextHeight(String text)
	  {
	    Rect bounds = new Rect();
	    // A throwaway TextView supplies a paint with the same 14-unit text size that
	    // createTextView gives the displayed view.
	    TextPaint p = createTextView().getPaint();
	    if ((p != null) && (text != null))
	    {
	      p.getTextBounds(text, 0, text.length(), bounds);
	      return bounds.height();
	    }
	    return 0;
	  }
	final TextView createTextView()
	{
		TextView tv = new TextView(context);

	    tv.setTextColor(-10466801);
	    tv.setTextSize(14.0F);
	    
	    return tv;
	}
	
	public final void dismiss() {
		if (dialog != null && dialog.getPopup()!=null && dialog.getPopup().isShowing()) {
			dialog.getPopup().dismiss();
		}
	}
	
	public final void show(View view, String text) {
		// Null text keeps the previous content, and text passed before the factory has built
		// textView is not applied.
		if (text!=null && textView!=null) {
			textView.setText(text);
		}
		dialog.showAt(view);
	}
	
    public final boolean isShowing() {
        return dialog!=null 
                && dialog.getPopup() != null ?  dialog.getPopup().isShowing():false;
    }
}
