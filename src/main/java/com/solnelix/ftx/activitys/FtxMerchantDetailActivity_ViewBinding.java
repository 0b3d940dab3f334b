/*
 * Binds the views of a FtxMerchantDetailActivity layout to the activity's fields, wires three
 * clickable views to the activity's onClick(View), and undoes all of it in unbind. The
 * one-argument constructor uses the window's decor view as the root for every lookup. The
 * two-argument constructor resolves each id under source, and Utils fails with the quoted field
 * description if a view is missing or has the wrong type. References to the three clickable views
 * are kept so unbind can detach their listeners. unbind may run only once, and it releases the
 * base-class bindings last.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxMerchantDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private FtxMerchantDetailActivity target;

  /**
   * Kept separately because unbind nulls the activity's fields before it removes listeners and
   * still needs these views.
   */
  private View viewTitlebarIvBack;

  private View viewLianxikefu;

  private View viewShoucangdianpu;

  @UiThread
  public FtxMerchantDetailActivity_ViewBinding(FtxMerchantDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxMerchantDetailActivity_ViewBinding(final FtxMerchantDetailActivity target,
      View source) {
    // The base binding resolves the views BaseActivity declares before this class resolves its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.merchantListGridView = Utils.findRequiredViewAsType(source, R.id.merchant_list_grid_view, "field 'merchantListGridView'", PullToRefreshGridView.class);
    // Found once and then cast, because the same view serves as both a field and a click source;
    // the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    viewTitlebarIvBack = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick(View), so the activity must tell them apart by
        // v's id.
        target.onClick(v);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lianxikefu, "field 'lianxikefu' and method 'onClick'");
    target.lianxikefu = Utils.castView(view, R.id.lianxikefu, "field 'lianxikefu'", LinearLayout.class);
    viewLianxikefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucangdianpu, "field 'shoucangdianpu' and method 'onClick'");
    target.shoucangdianpu = Utils.castView(view, R.id.shoucangdianpu, "field 'shoucangdianpu'", LinearLayout.class);
    viewShoucangdianpu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleMerchantdetail = Utils.findRequiredViewAsType(source, R.id.title_merchantdetail, "field 'titleMerchantdetail'", ImageView.class);
    target.shuliang = Utils.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", TextView.class);
    target.jianshu = Utils.findRequiredViewAsType(source, R.id.jianshu, "field 'jianshu'", TextView.class);
    target.shoucImg = Utils.findRequiredViewAsType(source, R.id.shouc_img, "field 'shoucImg'", ImageView.class);
    target.shoucTe = Utils.findRequiredViewAsType(source, R.id.shouc_te, "field 'shoucTe'", TextView.class);
    target.backgroundImg = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'backgroundImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FtxMerchantDetailActivity target = this.target;
    // A second unbind throws here, not later with a NullPointerException on the cleared view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantListGridView = null;
    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.titleName = null;
    target.lianxikefu = null;
    target.shoucangdianpu = null;
    target.titleMerchantdetail = null;
    target.shuliang = null;
    target.jianshu = null;
    target.shoucImg = null;
    target.shoucTe = null;
    target.backgroundImg = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from views
    // that may outlive it.
    viewTitlebarIvBack.setOnClickListener(null);
    viewTitlebarIvBack = null;
    viewLianxikefu.setOnClickListener(null);
    viewLianxikefu = null;
    viewShoucangdianpu.setOnClickListener(null);
    viewShoucangdianpu = null;

    // The base class is released after this class's own fields and listeners.
    super.unbind();
  }
}
