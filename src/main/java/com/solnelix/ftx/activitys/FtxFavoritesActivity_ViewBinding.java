/*
 * Binds the back button, right title button, title text, pager and radio group into
 * FtxFavoritesActivity's fields. Both buttons send clicks to target.onClick(View) through
 * debouncing listeners, and that method tells them apart by view id. Each view is looked up by id
 * in the source view, which is the window's decor view by default, and a missing view causes a
 * failure. unbind nulls the target's fields, detaches both listeners and then calls the base
 * unbind. A second unbind throws IllegalStateException because target has already been cleared.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxFavoritesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxFavoritesActivity target;

  private View backView;

  /**
   * Holds the right title button so that unbind can remove its click listener. Together with
   * backView, this covers the two views that get listeners here.
   */
  private View rightView;

  @UiThread
  public FtxFavoritesActivity_ViewBinding(FtxFavoritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxFavoritesActivity_ViewBinding(final FtxFavoritesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // view is reused for the second clickable view. The back button was already saved in backView,
    // so it can still be cleared.
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'titlebarTvRight' and method 'onClick'");
    target.titlebarTvRight = Utils.castView(view, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so onClick can choose between going back and
        // switching edit mode by its id.
        target.onClick(v);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    FtxFavoritesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.viewPager = null;
    target.titlebarTvRight = null;
    target.radioGroup = null;

    // Both listeners are removed so that neither view can call into the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
