/*
 * Copies FtxHotActivity's views into its fields by id, from the window's decor view or a given
 * root. It routes clicks on the back arrow and the search box to the activity's onClick, which
 * switches on the view id. unbind clears the fields and listeners and may be called only once.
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

public class FtxHotActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FtxHotActivity target;

  private View twoBackView;
  private View homeTittleSearchView;

  @UiThread
  public FtxHotActivity_ViewBinding(FtxHotActivity target) {
    // With no root given, the activity window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxHotActivity_ViewBinding(final FtxHotActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails when the id is absent, and the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.two_back, "field 'twoBack' and method 'onClick'");
    target.twoBack = Utils.castView(view, R.id.two_back, "field 'twoBack'", ImageView.class);
    // The view is kept so that unbind can remove its click listener.
    twoBackView = view;
    // ButterKnife's debouncing listener drops a second click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeTittleScanner = Utils.findRequiredViewAsType(source, R.id.home_tittle_scanner, "field 'homeTittleScanner'", LinearLayout.class);
    target.homeTittleImageSearch = Utils.findRequiredViewAsType(source, R.id.home_tittle_image_search, "field 'homeTittleImageSearch'", ImageView.class);
    target.homeTittleWriteToSearch = Utils.findRequiredViewAsType(source, R.id.home_tittle_write_to_search, "field 'homeTittleWriteToSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_tittle_search, "field 'homeTittleSearch' and method 'onClick'");
    target.homeTittleSearch = Utils.castView(view, R.id.home_tittle_search, "field 'homeTittleSearch'", LinearLayout.class);
    homeTittleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeTittleInformation = Utils.findRequiredViewAsType(source, R.id.home_tittle_information, "field 'homeTittleInformation'", LinearLayout.class);
    target.merchantListGridView = Utils.findRequiredViewAsType(source, R.id.merchant_list_grid_view, "field 'merchantListGridView'", PullToRefreshGridView.class);
    target.hotText = Utils.findRequiredViewAsType(source, R.id.hot_text, "field 'hotText'", TextView.class);
  }

  @Override
  public void unbind() {
    FtxHotActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // Clearing the listeners stops the views from keeping a reference to this binding and its
    // activity.
    twoBackView.setOnClickListener(null);
    twoBackView = null;
    homeTittleSearchView.setOnClickListener(null);
    homeTittleSearchView = null;

    // The base binding's views are released after this class's own views.
    super.unbind();
  }
}
