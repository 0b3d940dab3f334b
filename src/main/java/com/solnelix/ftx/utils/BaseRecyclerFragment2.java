/*
 * Base for list screens built on fragment_base_recycler: the binding class injects the state
 * controller, RecyclerView and SwipeRefreshLayout, then initData wires a retry on the error view,
 * asks the subclass for its adapter, and configures pull-to-refresh. Subclasses must implement
 * initAdapter and onRefresh, and may opt in to swipe refresh by overriding enableSwipeRefresh. The
 * show* methods switch the state controller between loading, content, empty and error views, and
 * showError also stops any running refresh indicator.
 */
package com.solnelix.ftx.utils;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xstatecontroller.XStateController;

import com.solnelix.ftx.R;

public abstract class BaseRecyclerFragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.base_state_controller)
    protected XStateController stateController;
    @BindView(R.id.base_recycler)
    protected RecyclerView recyclerView;
    @BindView(R.id.base_swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Tapping the error view shows the loading state and reruns onRefresh, so retry and
        // pull-to-refresh share one loading path.
        stateController.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                BaseRecyclerFragment2.this.onRefresh();
            }
        });

        // The adapter is set up before swipe refresh is configured, so a refresh cannot be
        // triggered from this setup before the adapter exists.
        initAdapter();
        initSwipeRefresh();
    }

    protected abstract void initAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    private void initSwipeRefresh() {
        // The default is false, so pull-to-refresh stays disabled and no listener is registered
        // unless a subclass overrides this.
        if (enableSwipeRefresh()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    protected boolean enableSwipeRefresh() {
        return false;
    }

    protected boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    protected void startSwipeRefresh() {
        // The isRefreshing checks in this method and stopSwipeRefresh skip redundant setRefreshing
        // calls when the indicator is already in the requested state.
        if (!isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    protected void stopSwipeRefresh() {
        if (isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void showLoading() {
        stateController.showLoading();
    }

    public void showContent() {
        stateController.showContent();
    }

    public void showEmpty() {
        stateController.showEmpty();
    }

    public void showError(String err) {
        // Stops the refresh indicator first so the spinner does not keep running over the error
        // view.
        stopSwipeRefresh();
        stateController.showError();
    }

}
