/*
 * Binds an FtxQQcoinCenterActivity's views into the activity's fields and wires two of them, the
 * title bar back image and tv_enter, to the activity's onClick(View), which receives the clicked
 * view. The constructor looks up every view at once. unbind() later clears the same fields,
 * detaches both listeners and then hands off to the base binding. Views that carry a listener are
 * also kept in private fields here, because unbind() needs them after the activity's references
 * are nulled.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxQQcoinCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxQQcoinCenterActivity target;

  private View titlebarIvBackView;

  private View tvEnterView;

  @UiThread
  public FtxQQcoinCenterActivity_ViewBinding(FtxQQcoinCenterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxQQcoinCenterActivity_ViewBinding(final FtxQQcoinCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    titlebarIvBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has run
    // again, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FtxQQcoinCenterActivity target = this.target;
    // A second unbind() fails here, because target is cleared right after this check and before
    // any other step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.etTel = null;
    target.tvCity = null;
    target.recyclerView = null;
    target.tvTotal = null;
    target.tvEnter = null;

    titlebarIvBackView.setOnClickListener(null);
    titlebarIvBackView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;

    super.unbind();
  }
}
