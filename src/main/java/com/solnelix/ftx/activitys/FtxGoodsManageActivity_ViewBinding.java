/*
 * Binds FtxGoodsManageActivity's annotated fields to views under a root view and wires five
 * clickable views to its onClick(View). The constructor looks up each id, stores the typed view on
 * the target and keeps the clickable views in its own fields. unbind later uses those fields to
 * detach the listeners, then clears the target's fields and its own.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxGoodsManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private FtxGoodsManageActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view after the target's field has
   * been nulled.
   */
  private View rgSalingView;
  private View rgExamineView;
  private View rgFailView;
  private View rgSoldOutView;
  private View titlebarBackView;

  @UiThread
  public FtxGoodsManageActivity_ViewBinding(FtxGoodsManageActivity target) {
    // With no root given, lookups start from the activity window's decor view, so every id must be
    // in the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxGoodsManageActivity_ViewBinding(final FtxGoodsManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and the method, and is used in the error raised when
    // no view with this id exists under source.
    view = Utils.findRequiredView(source, R.id.rg_saling, "field 'rgQuanbu' and method 'onClick'");
    target.rgQuanbu = Utils.castView(view, R.id.rg_saling, "field 'rgQuanbu'", RadioButton.class);
    rgSalingView = view;
    // Clicks pass through a debouncing listener and then to the single onClick(View), which tells
    // the tabs apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_examine, "field 'rgDaifukuan' and method 'onClick'");
    target.rgDaifukuan = Utils.castView(view, R.id.rg_examine, "field 'rgDaifukuan'", RadioButton.class);
    rgExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_fail, "field 'rgDaifahuo' and method 'onClick'");
    target.rgDaifahuo = Utils.castView(view, R.id.rg_fail, "field 'rgDaifahuo'", RadioButton.class);
    rgFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_sold_out, "field 'rgDaishouhuo' and method 'onClick'");
    target.rgDaishouhuo = Utils.castView(view, R.id.rg_sold_out, "field 'rgDaishouhuo'", RadioButton.class);
    rgSoldOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The radio group gets no listener; tab changes are handled through the buttons' own clicks
    // above.
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    titlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.goodsListview = Utils.findRequiredViewAsType(source, R.id.goods_listview, "field 'goodsListview'", PullToRefreshListView.class);
    target.resultNull = Utils.findRequiredViewAsType(source, R.id.result_null, "field 'resultNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FtxGoodsManageActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgQuanbu = null;
    target.rgDaifukuan = null;
    target.rgDaifahuo = null;
    target.rgDaishouhuo = null;
    target.radio = null;
    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.goodsListview = null;
    target.resultNull = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    rgSalingView.setOnClickListener(null);
    rgSalingView = null;
    rgExamineView.setOnClickListener(null);
    rgExamineView = null;
    rgFailView.setOnClickListener(null);
    rgFailView = null;
    rgSoldOutView.setOnClickListener(null);
    rgSoldOutView = null;
    titlebarBackView.setOnClickListener(null);
    titlebarBackView = null;

    // The base binding's fields are released last, after this class's own.
    super.unbind();
  }
}
