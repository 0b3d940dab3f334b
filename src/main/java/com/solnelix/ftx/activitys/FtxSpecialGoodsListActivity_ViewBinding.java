/*
 * Connects FtxSpecialGoodsListActivity's annotated fields to its layout. The constructor assigns
 * the back button, title, city list, divider, city container and grid from the source view. It
 * attaches a debouncing listener to the back button that calls the activity's no-argument onClick.
 * unbind clears those fields and the listener once, and throws if called again.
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

public class FtxSpecialGoodsListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxSpecialGoodsListActivity target;

  private View backView;

  @UiThread
  public FtxSpecialGoodsListActivity_ViewBinding(FtxSpecialGoodsListActivity target) {
    // Using the decor view means the activity's content must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxSpecialGoodsListActivity_ViewBinding(final FtxSpecialGoodsListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is found once and then cast to
    // ImageView; the quoted text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", HorizontalListView.class);
    // divider is a plain View, so no type check is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.reLayout, "field 'reLayout'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", PullToRefreshGridView.class);
  }

  @Override
  public void unbind() {
    FtxSpecialGoodsListActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.listView = null;
    target.divider = null;
    target.reLayout = null;
    target.gridView = null;

    // The listener is removed so the view stops holding the anonymous class that refers to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
