/*
 * Forwards a row click to the layout's listener as onItemClick with the Integer position from the
 * row's tag; without a listener the click is dropped.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.view.View;

final class ItemClickForwarder implements View.OnClickListener {
    final CardListLayout outer;

    ItemClickForwarder(CardListLayout layout) {
        super();
        this.outer = layout;
    }

    public final void onClick(View view) {
        if (outer.listener != null) {
            outer.listener.onItemClick(((Integer)view.getTag()).intValue());
        }
    }
}
