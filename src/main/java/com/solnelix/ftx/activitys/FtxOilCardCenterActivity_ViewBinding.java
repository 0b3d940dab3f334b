/*
 * Connects FtxOilCardCenterActivity's view fields to views found by ID under a root view, and
 * sends clicks on the back icon and the enter text to the activity's onClick. The constructor
 * fills the fields and attaches the listeners. unbind undoes both and may run only once, after
 * which the binding holds no reference to the activity.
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

public class FtxOilCardCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxOilCardCenterActivity target;

  private View viewTitlebarIvBack;

  private View viewTvEnter;

  @UiThread
  public FtxOilCardCenterActivity_ViewBinding(FtxOilCardCenterActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxOilCardCenterActivity_ViewBinding(final FtxOilCardCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with this field and method named in the message if the ID is missing, and castView
    // then also checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    viewTitlebarIvBack = view;
    // The debouncing listener drops a repeat click that comes before the main thread re-enables
    // clicks, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    viewTvEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FtxOilCardCenterActivity target = this.target;
    // A second call fails here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.etTel = null;
    target.recyclerView = null;
    target.tvTotal = null;
    target.tvEnter = null;

    // The anonymous listener captures the activity, so it is removed to keep the view from holding
    // the activity.
    viewTitlebarIvBack.setOnClickListener(null);
    viewTitlebarIvBack = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;

    super.unbind();
  }
}
