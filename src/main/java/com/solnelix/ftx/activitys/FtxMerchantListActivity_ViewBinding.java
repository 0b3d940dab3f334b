/*
 * Binds the FtxMerchantListActivity's list, back button and title fields to views under a root,
 * routes back-button clicks to the activity's no-argument onClick, and clears everything in
 * unbind.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxMerchantListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxMerchantListActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field is nulled.
   */
  private View viewTitlebarIvBack;

  @UiThread
  public FtxMerchantListActivity_ViewBinding(FtxMerchantListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxMerchantListActivity_ViewBinding(final FtxMerchantListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.merchantListView = Utils.findRequiredViewAsType(source, R.id.merchant_list_view, "field 'merchantListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    viewTitlebarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onClick, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FtxMerchantListActivity target = this.target;
    // A second unbind throws instead of failing on the cleared view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantListView = null;
    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;

    // Detaching the listener drops the reference the listener holds to the activity.
    viewTitlebarIvBack.setOnClickListener(null);
    viewTitlebarIvBack = null;

    super.unbind();
  }
}
