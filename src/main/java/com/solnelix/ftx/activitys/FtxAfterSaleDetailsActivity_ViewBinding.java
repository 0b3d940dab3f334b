/*
 * Connects the activity's annotated fields to views found under a root view and routes clicks on
 * the back icon to the activity's onClick. The constructor looks up every field by id and fails
 * when a view is missing or has the wrong type. unbind clears those fields and the click listener,
 * and it may run only once, because a second call throws.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;
import com.solnelix.ftx.view.NoScorllGridView;
import com.solnelix.ftx.view.NoScrollListView;

public class FtxAfterSaleDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private FtxAfterSaleDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener the constructor set.
   */
  private View viewTitlebarIvBack;

  @UiThread
  public FtxAfterSaleDetailsActivity_ViewBinding(FtxAfterSaleDetailsActivity target) {
    // With no explicit root, views are searched in the activity window's decor view, which holds
    // the content from setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxAfterSaleDetailsActivity_ViewBinding(final FtxAfterSaleDetailsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The error description names both the field and the method, because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    viewTitlebarIvBack = view;
    // The debouncing listener filters rapid repeated clicks before forwarding one to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScorllGridView.class);
    target.tvRequest = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tvRequest'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.layoutSeller = Utils.findRequiredViewAsType(source, R.id.layout_seller, "field 'layoutSeller'", LinearLayout.class);
    target.tvImg = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tvImg'", TextView.class);
    target.layoutReject = Utils.findRequiredViewAsType(source, R.id.layout_reject, "field 'layoutReject'", LinearLayout.class);
    target.yaoqiu = Utils.findRequiredViewAsType(source, R.id.yaoqiu, "field 'yaoqiu'", TextView.class);
  }

  @Override
  public void unbind() {
    FtxAfterSaleDetailsActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.gridView = null;
    target.tvRequest = null;
    target.tvDesc = null;
    target.tvResult = null;
    target.tvReply = null;
    target.listView = null;
    target.layoutSeller = null;
    target.tvImg = null;
    target.layoutReject = null;
    target.yaoqiu = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewTitlebarIvBack.setOnClickListener(null);
    viewTitlebarIvBack = null;

    // The parent binding is unbound only after this class has cleared its own fields.
    super.unbind();
  }
}
