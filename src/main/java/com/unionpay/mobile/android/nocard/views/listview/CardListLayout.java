/*
 * Renders a list of ListItem rows as plain child views of a vertical LinearLayout rather than
 * through a ListView. populate() creates a CardAdapter once and calls rebuildItems(), which clears
 * the children and asks the adapter for a fresh row for every item. Each row gets a fixed height
 * and a state background whose corner variant depends on whether it is the only, first, last or a
 * middle row. Each row's tag holds its position, and ItemClickForwarder and DeleteClickForwarder
 * read that tag to pass the index to the OnItemActionListener given at construction. Drawables
 * passed to setDrawables only reach rows built by a later rebuild.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.unionpay.mobile.android.global.Constants;
import com.unionpay.mobile.android.model.ListItem;
import com.unionpay.mobile.android.utils.DrawableUtils;

import java.util.List;

public final class CardListLayout extends LinearLayout {
    /**
     * Used whenever itemHeight still holds its -1 sentinel.
     */
    private static final int defaultItemHeight = Constants.itemHeight;
    private Context context = null;
    private List<ListItem> items = null;
    private CardAdapter adapter = null;
    private int itemHeight = -1;
    /**
     * Package-private so the click forwarders can read it; when null, both row clicks and delete
     * clicks are ignored.
     */
    OnItemActionListener listener = null;
    private Drawable selectedDrawable = null;
    /**
     * Only element 0 is read, as the icon for items of type 0.
     */
    private List<Drawable> drawables = null;
    private Drawable defaultDrawable = null;

    public interface OnItemActionListener
    {
        public void onItemClick(int position);
        public void onItemDelete(int position);
    }

    /**
     * Only getCount and getView drive the layout; getItem and getItemId return placeholders that
     * rebuildItems never consults.
     */
    final class CardAdapter extends BaseAdapter {
        // Enclosing layout, reached by DeleteClickForwarder
        final CardListLayout outer;

        private CardAdapter() {
            outer = CardListLayout.this;
        }

        public final int getCount() {
            // A null or empty list yields 0, so rebuildItems adds no rows.
            return items==null || items.size()<=0 ? 0:items.size();
        }

        public final Object getItem(int position) {
            return null;
        }

        public final long getItemId(int position) {
            return 0;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            if ( parent != null ) {
                // Keeps focus on the container instead of its children; rebuildItems passes a null
                // parent, so this step is skipped there.
                parent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
            View view = convertView;
            CardItemView row = null;
            // A row is built only when there is nothing to recycle; rebuildItems always passes
            // null, so each of its calls creates a new CardItemView.
            if (view == null) {
                Drawable item = null;
                // Type-0 items get drawables[0] when a list was set; every other item, or a
                // missing list, gets a null icon.
                if (items.get(position).getType()==0 
                        && drawables!=null) {
                    item = drawables.get(0);
                }

                row = new CardItemView(context, selectedDrawable, item, defaultDrawable);
                view = row;
                row.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }

            // The position is stored as an Integer tag and set on every call, so a recycled view
            // reports its current index to the forwarders.
            view.setTag(Integer.valueOf(position));
            row = (CardItemView)view;
            row.setText(items.get(position).getText());
            // Routes the row's delete action through DeleteClickForwarder to
            // listener.onItemDelete.
            row.setDeleteListener(new DeleteClickForwarder(this));
            row.setPosition(position);

            return view;
        }

    }

    public CardListLayout(Context context, List<ListItem> list, OnItemActionListener listener) {
        super(context);
        this.context = context;
        this.items = list;
        this.listener = listener;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Needs a non-null adapter, so a fresh layout must go through populate() first.
     */
    public final void rebuildItems() {
        removeAllViews();
        int count = adapter.getCount();
        // With itemHeight left at -1, every row uses Constants.itemHeight.
        int height = itemHeight == -1 ? defaultItemHeight : itemHeight;
        // One LayoutParams instance is shared by all rows, so every row gets the same width and
        // height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        for (int index = 0; index < count; index++) {
            View view = adapter.getView(index, null, null);
            // A click anywhere on the row reports the tagged index through listener.onItemClick.
            view.setOnClickListener(new ItemClickForwarder(this));
            addView(view, params);
            Drawable stateNormal = null;
            Drawable stateFocus = null;
            // A single row uses the single-background pair; with three rows, index 0 gets variant
            // 3, index 1 variant 0, and index 2 variant 12. The count==1 test comes first, so a
            // lone row never takes the first-row branch.
            if (count == 1) {
                stateNormal = DrawableUtils.singleBackground(true);
                stateFocus = DrawableUtils.singleBackground(false);
            } else if (index == 0) {
                stateNormal = DrawableUtils.cornerBackground(DrawableUtils.NORMAL_COLOR, 3);
                stateFocus = DrawableUtils.cornerBackground(DrawableUtils.FOCUSED_COLOR, 3);
            } else if (index == count - 1) {
                stateNormal = DrawableUtils.cornerBackground(DrawableUtils.NORMAL_COLOR, 12);
                stateFocus = DrawableUtils.cornerBackground(DrawableUtils.FOCUSED_COLOR, 12);
            } else {
                stateNormal = DrawableUtils.cornerBackground(DrawableUtils.NORMAL_COLOR, 0);
                stateFocus = DrawableUtils.cornerBackground(DrawableUtils.FOCUSED_COLOR, 0);
            }
            
            // Combines the normal and focused drawables into one state background.
            view.setBackgroundDrawable(DrawableUtils.stateBackground(stateNormal, stateFocus));
        }
    }
    
    /**
     * Also clears the selected and default drawables, so rows built afterwards receive null for
     * both.
     */
    public final void setDrawables(List<Drawable> list) {
        selectedDrawable = null;
        drawables = list;
        defaultDrawable = null;
    }

    public final void populate() {
        // The adapter is created on the first call and reused on later calls, which only rebuild
        // the rows.
        if (adapter == null) {
            adapter = new CardAdapter();
        }
        rebuildItems();
    }

}
