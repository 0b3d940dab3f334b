/*
 * Connects FtxCartActivity's annotated fields and its onClick handler to the views under a layout
 * root, and undoes that in unbind. The constructor looks up each view by id and assigns it to the
 * activity's field. Each of the five clickable views gets a DebouncingOnClickListener that
 * forwards to target.onClick, and is also kept here so that unbind can remove its listener. unbind
 * nulls the activity's fields, detaches those listeners, then lets the superclass release its own
 * bindings.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxCartActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null target marks bindings that were already released.
   */
  private FtxCartActivity target;

  /**
   * The five fields below hold the views whose click listeners unbind must detach.
   */
  private View ivCbView;
  private View tvEnterView;
  private View titlebarIvBackView;
  private View titlebarTvRightView;
  private View btnTodayView;

  @UiThread
  public FtxCartActivity_ViewBinding(FtxCartActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxCartActivity_ViewBinding(final FtxCartActivity target, View source) {
    // The superclass binds its own fields on the same target and root first.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type.
    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expandablelistview, "field 'expandListView'", ExpandableListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cb, "field 'ivCb' and method 'onClick'");
    target.ivCb = Utils.castView(view, R.id.iv_cb, "field 'ivCb'", ImageView.class);
    ivCbView = view;
    // Debouncing ignores further clicks until the main thread re-enables clicking, so a fast
    // double tap on a button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvShip = Utils.findRequiredViewAsType(source, R.id.tv_ship, "field 'tvShip'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    titlebarIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'titlebarTvRight' and method 'onClick'");
    target.titlebarTvRight = Utils.castView(view, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    titlebarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    // btn_today has only a click binding and no field, so it is found but never cast.
    view = Utils.findRequiredView(source, R.id.btn_today, "method 'onClick'");
    btnTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FtxCartActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandListView = null;
    target.ivCb = null;
    target.tvAmount = null;
    target.tvShip = null;
    target.layoutPrice = null;
    target.tvEnter = null;
    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.titlebarTvRight = null;
    target.no_data = null;

    ivCbView.setOnClickListener(null);
    ivCbView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    titlebarIvBackView.setOnClickListener(null);
    titlebarIvBackView = null;
    titlebarTvRightView.setOnClickListener(null);
    titlebarTvRightView = null;
    btnTodayView.setOnClickListener(null);
    btnTodayView = null;

    // The superclass bindings are released last.
    super.unbind();
  }
}
