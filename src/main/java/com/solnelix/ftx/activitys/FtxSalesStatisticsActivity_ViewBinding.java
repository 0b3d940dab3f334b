/*
 * Connects FtxSalesStatisticsActivity's annotated fields to the views of its layout and routes
 * back-button clicks to target.onClick. The constructor looks up every view and throws if one is
 * missing or has the wrong type. unbind nulls those fields and detaches the listener, and it may
 * run only once.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxSalesStatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxSalesStatisticsActivity target;

  /**
   * The back view is kept so unbind can remove its click listener.
   */
  private View backView;

  @UiThread
  public FtxSalesStatisticsActivity_ViewBinding(FtxSalesStatisticsActivity target) {
    // With no explicit source view, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxSalesStatisticsActivity_ViewBinding(final FtxSalesStatisticsActivity target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the next frame, so a
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    FtxSalesStatisticsActivity target = this.target;
    // target doubles as the bound flag. A second unbind call throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.radioGroup = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.listview = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
