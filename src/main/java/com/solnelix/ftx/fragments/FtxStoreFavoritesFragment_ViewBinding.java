/*
 * Connects FtxStoreFavoritesFragment to its layout: it assigns listView, ivCb, layoutBottom and
 * no_data, and routes clicks on iv_cb and tv_enter to the fragment's onClick through debouncing
 * listeners. unbind nulls those fields and removes both click listeners, and it may run only once.
 */
package com.solnelix.ftx.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxStoreFavoritesFragment_ViewBinding implements Unbinder {
  private FtxStoreFavoritesFragment target;

  /**
   * The clicked views are kept here only so unbind can detach their listeners.
   */
  private View ivCbView;

  private View tvEnterView;

  @UiThread
  public FtxStoreFavoritesFragment_ViewBinding(final FtxStoreFavoritesFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // iv_cb is both a field and a click source, so it is looked up once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_cb, "field 'ivCb' and method 'onClick'");
    target.ivCb = Utils.castView(view, R.id.iv_cb, "field 'ivCb'", ImageView.class);
    ivCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", ImageView.class);
    // tv_enter has no field; it only passes clicks to onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onClick'");
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxStoreFavoritesFragment target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ivCb = null;
    target.layoutBottom = null;
    target.no_data = null;

    // Detaching the listeners stops clicks from reaching the fragment after unbind, since each
    // listener holds its own reference to the target.
    ivCbView.setOnClickListener(null);
    ivCbView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
  }
}
