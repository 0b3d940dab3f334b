/*
 * Supplies the footer layout and the loading, fail and end view ids that LoadMoreView shows or
 * hides for each status.
 */
package com.garnobex.lib.adapter.loadmore;

import com.garnobex.lib.adapter.R;

public final class DefaultLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.ftx_view_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    /**
     * Because this id is non-zero, setLoadEndEnabled takes effect and the end view can be shown.
     */
    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
