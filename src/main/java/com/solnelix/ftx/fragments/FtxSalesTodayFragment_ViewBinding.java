/*
 * Binds FtxSalesTodayFragment's header views and content layout to views in the inflated layout,
 * and sends clicks on the search bar and the cart area to the fragment's onClick. Both click
 * listeners ignore rapid repeat taps. Each required lookup throws if its id is missing or the view
 * has another type, so the layout must contain all seven ids. unbind() nulls the fragment's
 * fields, detaches both listeners, and throws IllegalStateException if called again.
 */
package com.solnelix.ftx.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.solnelix.ftx.R;

public class FtxSalesTodayFragment_ViewBinding implements Unbinder {
  private FtxSalesTodayFragment target;

  /**
   * Held only so unbind() can detach the listener from the search bar.
   */
  private View viewHomeTittleSearch;

  private View viewHomeTittleInformation;

  @UiThread
  public FtxSalesTodayFragment_ViewBinding(final FtxSalesTodayFragment target, View source) {
    this.target = target;

    View view;
    target.homeTittleImageSearch = Utils.findRequiredViewAsType(source, R.id.home_tittle_image_search, "field 'homeTittleImageSearch'", ImageView.class);
    target.homeTittleWriteToSearch = Utils.findRequiredViewAsType(source, R.id.home_tittle_write_to_search, "field 'homeTittleWriteToSearch'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.home_tittle_search, "field 'homeTittleSearch' and method 'onClick'");
    target.homeTittleSearch = Utils.castView(view, R.id.home_tittle_search, "field 'homeTittleSearch'", LinearLayout.class);
    viewHomeTittleSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeTittleImageInformation = Utils.findRequiredViewAsType(source, R.id.home_tittle_image_information, "field 'homeTittleImageInformation'", ImageView.class);
    target.shuliang = Utils.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_tittle_information, "field 'homeTittleInformation' and method 'onClick'");
    target.homeTittleInformation = Utils.castView(view, R.id.home_tittle_information, "field 'homeTittleInformation'", RelativeLayout.class);
    viewHomeTittleInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // recyclerView and swipeRefresh are not bound here; the fragment takes them from
    // contentLayout.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxSalesTodayFragment target = this.target;
    // A null target means unbind has already run, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTittleImageSearch = null;
    target.homeTittleWriteToSearch = null;
    target.homeTittleSearch = null;
    target.homeTittleImageInformation = null;
    target.shuliang = null;
    target.homeTittleInformation = null;
    target.contentLayout = null;

    viewHomeTittleSearch.setOnClickListener(null);
    viewHomeTittleSearch = null;
    viewHomeTittleInformation.setOnClickListener(null);
    viewHomeTittleInformation = null;
  }
}
