/*
 * Forwards a delete click to the layout's listener, passing the Integer position from the clicked
 * view's tag; it does nothing when no listener is set.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.view.View;

final class DeleteClickForwarder implements View.OnClickListener {
    final CardListLayout.CardAdapter adapter;

    DeleteClickForwarder(CardListLayout.CardAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        if (adapter.outer.listener != null) {
            adapter.outer.listener.onItemDelete(((Integer)view.getTag()).intValue());
        }
    }
}
