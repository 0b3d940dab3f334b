/*
 * Connects FtxCommodityGoodsActivity to its layout. The constructor looks up each bound view by id
 * in the source view and stores it in the activity's field. It also attaches click listeners to
 * the back button and search bar that forward to the activity's onClick. unbind reverses this by
 * nulling the fields and detaching those two listeners, and it can run only once per binding.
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

public class FtxCommodityGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; nulled there, which marks the binding as
   * released.
   */
  private FtxCommodityGoodsActivity target;

  /**
   * The clickable views are kept here as well as in the activity so their listeners can still be
   * detached in unbind after the activity's fields are nulled.
   */
  private View twoBackView;

  private View homeTittleSearchView;

  @UiThread
  public FtxCommodityGoodsActivity_ViewBinding(FtxCommodityGoodsActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be present somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxCommodityGoodsActivity_ViewBinding(final FtxCommodityGoodsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.two_back, "field 'twoBack' and method 'onClick'");
    target.twoBack = Utils.castView(view, R.id.two_back, "field 'twoBack'", ImageView.class);
    twoBackView = view;
    // The debouncing listener drops extra clicks that arrive before the previous one has been
    // handled, then forwards to the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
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
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.homeTittleInformation = Utils.findRequiredViewAsType(source, R.id.home_tittle_information, "field 'homeTittleInformation'", LinearLayout.class);
    target.merchantListGridView = Utils.findRequiredViewAsType(source, R.id.merchant_list_grid_view, "field 'merchantListGridView'", PullToRefreshGridView.class);
  }

  @Override
  public void unbind() {
    FtxCommodityGoodsActivity target = this.target;
    // A second unbind fails here instead of working on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twoBack = null;
    target.homeTittleScanner = null;
    target.homeTittleImageSearch = null;
    target.homeTittleWriteToSearch = null;
    target.homeTittleSearch = null;
    target.homeTittleInformation = null;
    target.merchantListGridView = null;

    twoBackView.setOnClickListener(null);
    twoBackView = null;
    homeTittleSearchView.setOnClickListener(null);
    homeTittleSearchView = null;

    // The superclass releases its own bindings last, after this class's views are cleared.
    super.unbind();
  }
}
