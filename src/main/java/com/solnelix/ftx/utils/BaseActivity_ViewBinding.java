/*
 * ButterKnife binding for BaseActivity. The constructor looks up the four views as optional,
 * leaving a field null when the layout lacks that id, which matches the @Nullable fields. unbind
 * clears them all and throws if called a second time.
 */
package com.solnelix.ftx.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view as the root, so the whole screen hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMiddle = Utils.findOptionalViewAsType(source, R.id.back_tittle_bar_middle_text, "field 'tvTitleMiddle'", TextView.class);
    target.imgToolBack = Utils.findOptionalViewAsType(source, R.id.back_tittle_bar_back, "field 'imgToolBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // The target is set to null below, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvTitleMiddle = null;
    target.imgToolBack = null;
  }
}
