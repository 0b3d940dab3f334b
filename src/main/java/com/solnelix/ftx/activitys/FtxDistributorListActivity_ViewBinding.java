/*
 * Binds the distributor list screen's back button, title text and pull-to-refresh list into fields
 * of FtxDistributorListActivity, and clears them again in unbind. The constructor looks up each
 * view by id in a source view, which is the window's decor view by default, and fails if a
 * required view is missing. Clicks on the back button reach target.onClick() through a debouncing
 * listener. unbind may run only once, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxDistributorListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxDistributorListActivity target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  private View backView;

  @UiThread
  public FtxDistributorListActivity_ViewBinding(FtxDistributorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxDistributorListActivity_ViewBinding(final FtxDistributorListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    // The same view object is stored here, so unbind can find it after the target's field has been
    // nulled.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.distributor_listview, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    FtxDistributorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.mListView = null;

    backView.setOnClickListener(null);
    backView = null;

    // The base class releases its own bindings only after this class has cleared its fields and
    // listener.
    super.unbind();
  }
}
