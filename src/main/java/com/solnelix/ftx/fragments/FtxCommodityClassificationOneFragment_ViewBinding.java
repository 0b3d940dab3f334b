/*
 * Connects a FtxCommodityClassificationOneFragment to its inflated view. The constructor looks up
 * both recycler views and the search button, all of which must exist, and forwards search clicks
 * to the fragment's onClick; unbind undoes this once.
 */
package com.solnelix.ftx.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxCommodityClassificationOneFragment_ViewBinding implements Unbinder {
    private FtxCommodityClassificationOneFragment target;

    private View searchView;

    @UiThread
    public FtxCommodityClassificationOneFragment_ViewBinding(final FtxCommodityClassificationOneFragment target, View source) {
        this.target = target;

        View view;
        target.leftRecycler = Utils.findRequiredViewAsType(source, R.id.main_category_left_recycler, "field 'leftRecycler'", RecyclerView.class);
        target.rightRecycler = Utils.findRequiredViewAsType(source, R.id.main_category_right_recycler, "field 'rightRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.home_tittle_search, "method 'onClick'");
        searchView = view;
        // Clicks pass through DebouncingOnClickListener, which ignores a click that follows
        // another too quickly.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick();
                    }

                });
    }

    @Override
    @CallSuper
    public void unbind() {
        FtxCommodityClassificationOneFragment target = this.target;
        // A second unbind throws because target is already null. The fields are cleared and the
        // listener removed so the view no longer refers to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftRecycler = null;
        target.rightRecycler = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
