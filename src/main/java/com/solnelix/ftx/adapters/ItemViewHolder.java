/*
 * RecyclerView holder used by BaseRecyclerAdapter, which caches child-view lookups by id for the
 * adapter's convert implementations.
 */
package com.solnelix.ftx.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView holder for BaseRecyclerAdapter: finds child views by id once and keeps them.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The first call for an id does findViewById and stores the view, and later calls return the
     * stored one. A missing id stores null, so it is looked up again next time.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Throws ClassCastException if the view is not a TextView. It returns this so calls can be
     * chained.
     */
    public ItemViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
