package com.solnelix.ftx.adapters;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder for the ListView adapters (BaseQuickAdapter): keeps the row view, the child views
 * found by id, and the item last bound to the row. It is stored as the row view's tag.
 */
public class AdapterViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();
    private Object item;

    public AdapterViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public AdapterViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * Shows the view, or hides it without keeping its space (GONE).
     */
    public AdapterViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Records the item now shown in this row.
     */
    public void bind(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }
}
