/*
 * Binds the classification-one activity's two recyclers by view id and sends debounced clicks on
 * the search bar to its onClick; unbind undoes each of these steps.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxCommodityClassificationOneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxCommodityClassificationOneActivity target;

  private View searchView;

  @UiThread
  public FtxCommodityClassificationOneActivity_ViewBinding(FtxCommodityClassificationOneActivity target) {
    // Searches for ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxCommodityClassificationOneActivity_ViewBinding(final FtxCommodityClassificationOneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.leftRecycler = Utils.findRequiredViewAsType(source, R.id.main_category_left_recycler, "field 'leftRecycler'", XRecyclerView.class);
    target.rightRecycler = Utils.findRequiredViewAsType(source, R.id.main_category_right_recycler, "field 'rightRecycler'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_tittle_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FtxCommodityClassificationOneActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftRecycler = null;
    target.rightRecycler = null;

    // Removing the listener drops its reference to the activity.
    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
