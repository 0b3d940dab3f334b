/*
 * Binds FtxGoodListByTagActivity's view fields to views found under a root view and sends clicks
 * on the back and search views to target.onClick. The one-argument constructor uses the window's
 * decor view as the root. unbind clears the target's fields, detaches both click listeners and
 * then calls the base unbind; a second call throws IllegalStateException.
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

public class FtxGoodListByTagActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; null marks the bindings as already cleared.
   */
  private FtxGoodListByTagActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View twoBackView;
  private View homeSearchView;

  @UiThread
  public FtxGoodListByTagActivity_ViewBinding(FtxGoodListByTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxGoodListByTagActivity_ViewBinding(final FtxGoodListByTagActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the root; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.two_back, "field 'twoBack' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.twoBack = Utils.castView(view, R.id.two_back, "field 'twoBack'", ImageView.class);
    twoBackView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive close together, so
    // one tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeTittleScanner = Utils.findRequiredViewAsType(source, R.id.home_tittle_scanner, "field 'homeTittleScanner'", LinearLayout.class);
    target.homeTittleImageSearch = Utils.findRequiredViewAsType(source, R.id.home_tittle_image_search, "field 'homeTittleImageSearch'", ImageView.class);
    target.homeTittleWriteToSearch = Utils.findRequiredViewAsType(source, R.id.home_tittle_write_to_search, "field 'homeTittleWriteToSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_tittle_search, "field 'homeTittleSearch' and method 'onClick'");
    target.homeTittleSearch = Utils.castView(view, R.id.home_tittle_search, "field 'homeTittleSearch'", LinearLayout.class);
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeTittleInformation = Utils.findRequiredViewAsType(source, R.id.home_tittle_information, "field 'homeTittleInformation'", LinearLayout.class);
    target.merchantListGridView = Utils.findRequiredViewAsType(source, R.id.merchant_list_grid_view, "field 'merchantListGridView'", PullToRefreshGridView.class);
    target.hotText = Utils.findRequiredViewAsType(source, R.id.hot_text, "field 'hotText'", TextView.class);
  }

  @Override
  public void unbind() {
    FtxGoodListByTagActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twoBack = null;
    target.homeTittleScanner = null;
    target.homeTittleImageSearch = null;
    target.homeTittleWriteToSearch = null;
    target.homeTittleSearch = null;
    target.homeTittleInformation = null;
    target.merchantListGridView = null;
    target.hotText = null;

    // Removing the listeners drops their references back to the activity.
    twoBackView.setOnClickListener(null);
    twoBackView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;

    super.unbind();
  }
}
