/*
 * Connects the home-page fragment's annotated fields to views in its inflated layout and clears
 * them again. The constructor looks up each view by id and casts it to the field's type, failing
 * at once if one is missing or has the wrong type. unbind may be called only once, and it nulls
 * every field so the fragment no longer refers to the views.
 */
package com.solnelix.ftx.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxWebMainFragment_ViewBinding implements Unbinder {
    private FtxWebMainFragment target;

    @UiThread
    public FtxWebMainFragment_ViewBinding(FtxWebMainFragment target, View source) {
        this.target = target;

        // Each lookup throws at bind time if the id is absent or the view has another type, so a
        // layout change shows up here rather than later as a null or cast error.
        target.errorpage = Utils.findRequiredViewAsType(source, R.id.errorpage, "field 'errorpage'", LinearLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
        target.home_tittle_scanner = Utils.findRequiredViewAsType(source, R.id.home_tittle_scanner, "field 'home_tittle_scanner'", LinearLayout.class);
        target.home_tittle_search = Utils.findRequiredViewAsType(source, R.id.home_tittle_search, "field 'home_tittle_search'", LinearLayout.class);
        target.home_tittle_information = Utils.findRequiredViewAsType(source, R.id.home_tittle_information, "field 'home_tittle_information'", RelativeLayout.class);
        target.shuliang = Utils.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FtxWebMainFragment target = this.target;
        // A second call finds target already null and throws, so bindings can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorpage = null;
        // Nulling webview here is why the fragment's onDestroy checks it for null before
        // destroying it.
        target.webview = null;
        target.swipRefresh = null;
        target.home_tittle_scanner = null;
        target.home_tittle_search = null;
        target.home_tittle_information = null;
        target.shuliang = null;
    }
}
