/*
 * Binds FtxGroupBuyListActivity's fields to views under a root view and routes clicks on the back
 * image to onClick(). Only the back image gets a listener, so it alone is kept in a field for
 * unbind to detach. The other lookups just store typed views on the target.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;
import com.solnelix.ftx.view.HorizontalListView;

public class FtxGroupBuyListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxGroupBuyListActivity target;

  private View titlebarBackView;

  @UiThread
  public FtxGroupBuyListActivity_ViewBinding(FtxGroupBuyListActivity target) {
    // Lookups start from the activity window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxGroupBuyListActivity_ViewBinding(final FtxGroupBuyListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    titlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Forwards to the no-argument onClick, which finishes the activity.
        target.onClick();
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", HorizontalListView.class);
    // Found without a cast because the field is declared as a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.reLayout, "field 'reLayout'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", PullToRefreshGridView.class);
  }

  @Override
  public void unbind() {
    FtxGroupBuyListActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.listView = null;
    target.divider = null;
    target.reLayout = null;
    target.gridView = null;

    titlebarBackView.setOnClickListener(null);
    titlebarBackView = null;

    super.unbind();
  }
}
