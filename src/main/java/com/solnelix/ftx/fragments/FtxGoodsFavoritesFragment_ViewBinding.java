/*
 * Binds FtxGoodsFavoritesFragment's list, select-all image, bottom bar and empty image to views in
 * the given layout. Clicks on iv_cb and tv_enter go to the fragment's onClick through debouncing
 * listeners. Each lookup throws if a view is missing or has the wrong type. unbind() clears those
 * fields and listeners and may run only once.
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

public class FtxGoodsFavoritesFragment_ViewBinding implements Unbinder {
  private FtxGoodsFavoritesFragment target;

  private View viewIvCb;

  /**
   * tv_enter has no field on the fragment, so this is the only reference unbind() can use to
   * detach its listener.
   */
  private View viewTvEnter;

  @UiThread
  public FtxGoodsFavoritesFragment_ViewBinding(final FtxGoodsFavoritesFragment target,
      View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_cb, "field 'ivCb' and method 'onClick'");
    target.ivCb = Utils.castView(view, R.id.iv_cb, "field 'ivCb'", ImageView.class);
    viewIvCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onClick'");
    viewTvEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxGoodsFavoritesFragment target = this.target;
    // target doubles as the bound marker; it is nulled first, so a second unbind() throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ivCb = null;
    target.layoutBottom = null;
    target.no_data = null;

    viewIvCb.setOnClickListener(null);
    viewIvCb = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;
  }
}
