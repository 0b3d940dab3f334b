/*
 * Generated binding that looks up view_pager in the root view, throwing if it is missing or of the
 * wrong type. unbind clears the field once and then calls the base unbind.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxUserCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxUserCenterActivity target;

  @UiThread
  public FtxUserCenterActivity_ViewBinding(FtxUserCenterActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxUserCenterActivity_ViewBinding(FtxUserCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AHBottomNavigationViewPager.class);
  }

  @Override
  public void unbind() {
    FtxUserCenterActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    super.unbind();
  }
}
