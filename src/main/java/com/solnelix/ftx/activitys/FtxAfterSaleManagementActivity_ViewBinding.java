/*
 * Binds the after-sale management screen's title bar, radio group and pull-to-refresh list to its
 * activity's fields, and sends back-icon taps to the activity's no-argument onClick. Construction
 * binds the base class's views first, then these; unbind clears them again.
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

public class FtxAfterSaleManagementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxAfterSaleManagementActivity target;

  /**
   * Holds the back icon so unbind can detach its listener after the activity's own field has been
   * set to null.
   */
  private View titlebarBackView;

  @UiThread
  public FtxAfterSaleManagementActivity_ViewBinding(FtxAfterSaleManagementActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxAfterSaleManagementActivity_ViewBinding(final FtxAfterSaleManagementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    titlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    FtxAfterSaleManagementActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.radioGroup = null;
    target.listView = null;

    titlebarBackView.setOnClickListener(null);
    titlebarBackView = null;

    // The base bindings are released last, after this class's own listener has been removed.
    super.unbind();
  }
}
