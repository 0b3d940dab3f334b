// Stand-in for XRecyclerView (cn.droidlover.xrecyclerview): a RecyclerView that pages. Scrolling to
// the last item asks the listener for the next page while the page set by setPage is below the
// total; the optional default load-more footer says whether more is coming. In an
// XRecyclerContentLayout, a change of the list's items shows its empty view while it has none.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import cn.droidlover.xstatecontroller.XStateController;

public class XRecyclerView extends RecyclerView {

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 1;

    private OnRefreshAndLoadMoreListener onRefreshAndLoadMoreListener;
    private TextView loadMoreView;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean isLoadingMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new XRecyclerAdapter(adapter));
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.onRefreshAndLoadMoreListener = listener;
    }

    /** Lets the SwipeRefreshLayout around this list (as in XRecyclerContentLayout) refresh it or not. */
    public void setRefreshEnabled(boolean enabled) {
        ViewParent parent = getParent();
        if (parent instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) parent).setEnabled(enabled);
        }
    }

    /** Adds the default footer that shows "loading" while more pages follow, and "no more" after. */
    public void useDefLoadMoreView() {
        if (loadMoreView == null) {
            loadMoreView = new TextView(getContext());
            loadMoreView.setGravity(Gravity.CENTER);
            int pad = Math.round(12 * getResources().getDisplayMetrics().density);
            loadMoreView.setPadding(pad, pad, pad, pad);
            loadMoreView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            updateLoadMoreView();
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    /** Records the page just loaded and the number of pages; ends a running load-more. */
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        isLoadingMore = false;
        updateLoadMoreView();
    }

    /** Starts over from the first page and asks the listener to refresh. */
    public void onRefresh() {
        currentPage = 1;
        isLoadingMore = false;
        if (onRefreshAndLoadMoreListener != null) {
            onRefreshAndLoadMoreListener.onRefresh();
        }
    }

    private void updateLoadMoreView() {
        if (loadMoreView != null) {
            loadMoreView.setText(totalPage > currentPage ? "加载中..." : "没有更多数据了");
        }
    }

    private void checkLoadMore() {
        if (onRefreshAndLoadMoreListener == null || isLoadingMore || totalPage <= currentPage
                || getAdapter() == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        int dataCount = ((XRecyclerAdapter) getAdapter()).adapter.getItemCount();
        if (last >= dataCount - 1) {
            isLoadingMore = true;
            onRefreshAndLoadMoreListener.onLoadMore(++currentPage);
        }
    }

    /** Wraps the caller's adapter and appends the load-more footer. */
    private class XRecyclerAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;

        XRecyclerAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    // in an XRecyclerContentLayout, the empty view shows while the list has no items
                    ViewParent controller = getParent() == null ? null : getParent().getParent();
                    if (controller instanceof XStateController) {
                        if (adapter.getItemCount() == 0) {
                            ((XStateController) controller).showEmpty();
                        } else {
                            ((XStateController) controller).showContent();
                        }
                    }
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private boolean isFooter(int position) {
            return loadMoreView != null && position == adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + (loadMoreView != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_LOAD_MORE : adapter.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOAD_MORE) {
                if (loadMoreView.getParent() != null) {
                    ((ViewGroup) loadMoreView.getParent()).removeView(loadMoreView);
                }
                return new ViewHolder(loadMoreView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isFooter(position)) {
                adapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // In a grid the footer takes a whole row.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
                final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isFooter(position) ? grid.getSpanCount() : lookup.getSpanSize(position);
                    }
                });
            }
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }
}
