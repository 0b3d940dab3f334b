package com.garnobex.lib.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnobex.lib.adapter.loadmore.DefaultLoadMoreView;
import com.garnobex.lib.adapter.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, one layout per item, with a load-more footer. Once a listener
 * is set and the list is not empty, the footer follows the last item; when the footer is bound
 * the adapter switches to loading and calls onLoadMore. The caller then adds the page and calls
 * finishLoadMore, or setLoadMoreEnd when there is no more. setData starts over, load-more
 * enabled again.
 *
 * @param <T>  item type
 * @param <VH> holder type handed to bindItem; it is made as a BaseViewHolder
 */
public abstract class LoadMoreAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    protected static final int TYPE_ITEM = 0;
    protected static final int TYPE_LOAD_MORE = 0x00000546;

    private final int layoutId;
    private List<T> data;
    private final LoadMoreView loadMoreView = new DefaultLoadMoreView();
    private OnLoadMoreListener onLoadMoreListener;
    private RecyclerView recyclerView;
    private boolean loading = false;
    private boolean loadMoreEnd = false;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreAdapter(@LayoutRes int layoutId) {
        this(layoutId, null);
    }

    public LoadMoreAdapter(@LayoutRes int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Binds one item to its row.
     */
    protected abstract void bindItem(VH holder, T data, int position);

    /**
     * @param recyclerView the list showing this adapter; onLoadMore is posted to it so that it
     *                     never runs inside a layout pass
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        this.onLoadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    public boolean isLoadingMore() {
        return loading;
    }

    /**
     * Ends the current load; the footer asks for the next page when it is shown again.
     */
    public void finishLoadMore() {
        loading = false;
        loadMoreView.setStatus(LoadMoreView.STATUS_DEFAULT);
        notifyLoadMoreChanged();
    }

    /**
     * There is nothing more to load: the footer stops asking until setData is called.
     */
    public void setLoadMoreEnd() {
        boolean footerShown = getLoadMoreViewCount() > 0;
        loading = false;
        loadMoreEnd = true;
        loadMoreView.setStatus(LoadMoreView.STATUS_END);
        if (footerShown && getLoadMoreViewCount() == 0) {
            notifyItemRemoved(data.size());
        } else {
            notifyLoadMoreChanged();
        }
    }

    /**
     * Replaces the list (null gives an empty one) and enables load-more again.
     */
    public void setData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        loading = false;
        loadMoreEnd = false;
        loadMoreView.setStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        int oldCount = getItemCount();
        int start = data.size();
        data.addAll(list);
        // The count difference includes the footer when this is the first data.
        notifyItemRangeInserted(start, getItemCount() - oldCount);
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size() + getLoadMoreViewCount();
    }

    private int getLoadMoreViewCount() {
        if (onLoadMoreListener == null || data.isEmpty()) {
            return 0;
        }
        // At the end the footer stays only when its layout can show the end state.
        if (loadMoreEnd && !loadMoreView.isLoadEndEnabled()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_LOAD_MORE ? loadMoreView.getLayoutId() : layoutId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            if (loadMoreView.getStatus() == LoadMoreView.STATUS_DEFAULT && !loading && !loadMoreEnd) {
                loading = true;
                loadMoreView.setStatus(LoadMoreView.STATUS_LOADING);
                final OnLoadMoreListener listener = onLoadMoreListener;
                Runnable load = new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMore();
                    }
                };
                if (recyclerView != null) {
                    recyclerView.post(load);
                } else {
                    load.run();
                }
            }
            loadMoreView.bindViews(holder);
            return;
        }
        bindItem((VH) holder, data.get(position), position);
    }

    private void notifyLoadMoreChanged() {
        if (getLoadMoreViewCount() > 0) {
            notifyItemChanged(data.size());
        }
    }
}
