/*
 * Binds FtxGoodsCommentActivity's toolbar, tabs and viewpager fields to views found under a root
 * view, after the base binding has run. unbind nulls those fields and then calls the base unbind;
 * a second call throws IllegalStateException.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxGoodsCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxGoodsCommentActivity target;

  @UiThread
  public FtxGoodsCommentActivity_ViewBinding(FtxGoodsCommentActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxGoodsCommentActivity_ViewBinding(FtxGoodsCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FtxGoodsCommentActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.viewpager = null;

    super.unbind();
  }
}
