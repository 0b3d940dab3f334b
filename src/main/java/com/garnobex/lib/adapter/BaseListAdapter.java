/*
 * Adapts LoadMoreAdapter for list screens: subclasses fill rows in convert, which the final
 * bindItem forwards to, and the rows get the item click listener as they are bound. The listener
 * field is read when a click happens, not when the row is bound, so a listener set after rows were
 * bound still receives their clicks.
 */
package com.garnobex.lib.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * LoadMoreAdapter under the names of its list screens (convert, setNewData, loadMoreComplete,
 * loadMoreEnd, isLoading), with a click listener on the item rows.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends LoadMoreAdapter<T, VH> {

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * @param position index of the clicked item in the adapter's data
         */
        void onItemClick(BaseListAdapter adapter, View view, int position);
    }

    public BaseListAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }

    public BaseListAdapter(@LayoutRes int layoutId, List<T> data) {
        super(layoutId, data);
    }

    protected abstract void convert(VH helper, T item, int position);

    @Override
    protected final void bindItem(VH holder, T data, int position) {
        convert(holder, data, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only item rows get the listener; the footer row gets none, so a tap on it never reports
        // a position past the data.
        if (getItemViewType(position) == TYPE_ITEM) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because rows can move after binding;
                    // NO_POSITION means the row is not in the adapter's current layout, and such
                    // clicks are dropped.
                    int pos = holder.getAdapterPosition();
                    if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(BaseListAdapter.this, v, pos);
                    }
                }
            });
        }
    }

    public void setNewData(List<T> list) {
        setData(list);
    }

    public boolean isLoading() {
        return isLoadingMore();
    }

    public void loadMoreComplete() {
        finishLoadMore();
    }

    public void loadMoreEnd() {
        setLoadMoreEnd();
    }
}
