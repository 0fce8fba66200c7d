/*
 * Builds the content view for a TipPopup's DialogHolder: a RelativeLayout with a square close icon
 * pinned to the right and a scrolling text view to its left. It reads context and maxWidth from
 * the owning TipPopup and stores the new text view in owner.textView. TipPopup.show can therefore
 * update the text only after createView has run.
 */
package com.unionpay.mobile.android.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.unionpay.mobile.android.global.Constants;
import com.unionpay.mobile.android.resource.ImageResources;

final class PopupViewFactory implements DialogHolder.ViewFactory {
	final TipPopup owner;
    final int closeIconId = ImageResources.CLOSE_ICON;

    PopupViewFactory(TipPopup owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final View createView() {
		
    	RelativeLayout root = new RelativeLayout(owner.context);
	    root.setBackgroundColor(-503584328);
	    
	    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
	            ViewGroup.LayoutParams.WRAP_CONTENT);
	    root.setLayoutParams(params);
	    
	    // If the image resource lookup returns null, the platform's built-in delete icon is used
	    // instead.
	    Drawable image = ImageResources.get(owner.context).getDrawable(closeIconId);
		final ImageView img = new ImageView(owner.context);
		// The icon needs an id so the text area can be placed LEFT_OF it.
		img.setId(img.hashCode());
		
		if ( image != null ) {
			img.setBackgroundDrawable(image);
		} else {
			img.setBackgroundResource(android.R.drawable.ic_delete);
		}
		// Tapping the icon goes to CloseClickListener with the owning TipPopup.
		img.setOnClickListener(new CloseClickListener(owner));
		
		// The icon is a maxWidth square; for a measured text height of 20 px, maxWidth is 40, so
		// the icon is 40x40.
		RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(owner.maxWidth, owner.maxWidth);
		imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		imgParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		root.addView(img, imgParams);
		
		// Reuses the owner's TextView factory so the shown text has the same style that was
		// measured.
		owner.textView = owner.createTextView();
		ScrollView scroll = new ScrollView(owner.context);
		scroll.addView(owner.textView);
		
		RelativeLayout.LayoutParams txtViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		txtViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		txtViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// Stops the scrolling text from running under the close icon.
		txtViewParams.addRule(RelativeLayout.LEFT_OF, img.getId());
		txtViewParams.leftMargin = Constants.margin;
		root.addView(scroll, txtViewParams);
	    return root;
	}

}
