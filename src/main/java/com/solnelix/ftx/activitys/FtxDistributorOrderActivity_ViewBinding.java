/*
 * Binds the back button, title text, pull-to-refresh list and range radio group into
 * FtxDistributorOrderActivity's fields, and routes back-button clicks to target.onClick() through
 * a debouncing listener. Each view is looked up by id in the source view, which is the window's
 * decor view by default, and a missing view causes a failure. unbind nulls the fields, detaches
 * the listener and then calls the base unbind. A second unbind throws IllegalStateException.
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

public class FtxDistributorOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxDistributorOrderActivity target;

  /**
   * Holds the back button so that unbind can still remove its listener after the target's fields
   * have been nulled.
   */
  private View backView;

  @UiThread
  public FtxDistributorOrderActivity_ViewBinding(FtxDistributorOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxDistributorOrderActivity_ViewBinding(final FtxDistributorOrderActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    FtxDistributorOrderActivity target = this.target;
    // target is set to null right away, so a repeated call fails here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.listview = null;
    target.radioGroup = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
