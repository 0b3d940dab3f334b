package com.garnobex.lib.adapter.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.garnobex.lib.adapter.BaseViewHolder;

/**
 * Drives a list footer: bindViews shows at most one of the loading, fail and end child views,
 * chosen by status.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;
    // Starts in STATUS_DEFAULT, where bindViews hides all three views.
    private int status = STATUS_DEFAULT;
    private boolean loadEndEnabled = false;

    // No range check; a value outside 1 to 4 makes bindViews leave the views as they are.
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * @param holder RecyclerView ViewHolder
     */
    public void bindViews(BaseViewHolder holder) {
        // Every state sets all three views explicitly, because a recycled holder keeps the
        // visibility from its last bind.
        switch (status) {
            case STATUS_LOADING: {
                setLoadingViewVisible(holder, true);
                setFailViewVisible(holder, false);
                setEndViewVisible(holder, false);
                break;
            }
            case STATUS_FAIL: {
                setLoadingViewVisible(holder, false);
                setFailViewVisible(holder, true);
                setEndViewVisible(holder, false);
                break;
            }
            case STATUS_END: {
                setLoadingViewVisible(holder, false);
                setFailViewVisible(holder, false);
                setEndViewVisible(holder, true);
                break;
            }
            case STATUS_DEFAULT: {
                setLoadingViewVisible(holder, false);
                setFailViewVisible(holder, false);
                setEndViewVisible(holder, false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * @param holder
     * @param visible if true, show loading view, or hide it
     */
    private void setLoadingViewVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }

    /**
     * @param holder
     * @param visible if true, show fail view, or hide it
     */
    private void setFailViewVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadFailViewId(), visible);
    }

    /**
     * @param holder
     * @param visible if true, show end view, or hide it
     */
    private void setEndViewVisible(BaseViewHolder holder, boolean visible) {
        int viewId = getLoadEndViewId();

        // Id 0 means the layout has no end view, so the toggle is skipped.
        if (viewId != 0) {
            holder.setVisible(viewId, visible);
        }
    }

    /**
     * @return the layout resource id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * @return the loading view id
     */
    @IdRes
    protected abstract int getLoadingViewId();

    /**
     * @return the load fail view id
     */
    @IdRes
    protected abstract int getLoadFailViewId();

    /**
     * @return the load end view id
     */
    @IdRes
    protected abstract int getLoadEndViewId();

    /**
     * To set load end enabled
     *
     * @param enabled true to enable load end
     */
    public final void setLoadEndEnabled(boolean enabled) {
        loadEndEnabled = enabled;
    }

    /**
     * @return true means that the current layout support load end
     */
    public final boolean isLoadEndEnabled() {
        // Without an end view this returns false whatever setLoadEndEnabled was given; the flag
        // only counts when an end view exists.
        int viewId = getLoadEndViewId();
        if (viewId == 0) {
            return false;
        }

        return loadEndEnabled;
    }
}
