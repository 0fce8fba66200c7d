/*
 * Dismisses the owning TipPopup when the view this listener is set on is clicked.
 */
package com.unionpay.mobile.android.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final TipPopup owner;

	CloseClickListener(TipPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.dismiss();
	}
}
