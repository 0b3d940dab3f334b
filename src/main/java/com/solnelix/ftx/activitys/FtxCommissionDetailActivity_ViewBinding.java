/*
 * Connects FtxCommissionDetailActivity's annotated fields to views in its layout and routes clicks
 * on the back icon and btn_today to its onClick. Each lookup fails if the view is missing or of
 * the wrong type. The two click views are kept so unbind can detach their listeners, once only,
 * after clearing the fields.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxCommissionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxCommissionDetailActivity target;

  private View viewTitlebarIvBack;

  private View viewBtnToday;

  @UiThread
  public FtxCommissionDetailActivity_ViewBinding(FtxCommissionDetailActivity target) {
    // The window's decor view is the root, so ids are searched across the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxCommissionDetailActivity_ViewBinding(final FtxCommissionDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The back icon is found once and then cast, so the field and the listener share the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    viewTitlebarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.commissionListview = Utils.findRequiredViewAsType(source, R.id.order_listview, "field 'commissionListview'", PullToRefreshListView.class);
    // layoutTotal, radio and layoutAwaitTotal are bound so that the activity can hide them.
    target.layoutTotal = Utils.findRequiredViewAsType(source, R.id.layout_total, "field 'layoutTotal'", LinearLayout.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.layoutAwaitTotal = Utils.findRequiredViewAsType(source, R.id.layout_await_total, "field 'layoutAwaitTotal'", LinearLayout.class);
    target.resultNull = Utils.findRequiredViewAsType(source, R.id.result_null, "field 'resultNull'", LinearLayout.class);
    // btn_today has no field in the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_today, "method 'onClick'");
    viewBtnToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FtxCommissionDetailActivity target = this.target;
    // A second unbind call throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.commissionListview = null;
    target.layoutTotal = null;
    target.radio = null;
    target.layoutAwaitTotal = null;
    target.resultNull = null;

    // Detaching the listeners releases their reference to target, so these views no longer keep
    // the activity reachable.
    viewTitlebarIvBack.setOnClickListener(null);
    viewTitlebarIvBack = null;
    viewBtnToday.setOnClickListener(null);
    viewBtnToday = null;

    super.unbind();
  }
}
