/*
 * Binds every annotated view of the classification-three activity to its field and sends debounced
 * clicks on the back button and the search bar to the activity's shared onClick. unbind nulls
 * those fields, detaches both listeners and may run only once.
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

public class FtxCommodityClassificationThreeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxCommodityClassificationThreeActivity target;

  private View backView;

  private View searchView;

  @UiThread
  public FtxCommodityClassificationThreeActivity_ViewBinding(FtxCommodityClassificationThreeActivity target) {
    // With only the activity given, ids are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxCommodityClassificationThreeActivity_ViewBinding(final FtxCommodityClassificationThreeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A view that has both a field and a click handler is found once, cast into its field, and
    // kept in backView or searchView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.two_back, "field 'twoBack' and method 'onClick'");
    // castView throws if the view is not an ImageView, and the message names the field.
    target.twoBack = Utils.castView(view, R.id.two_back, "field 'twoBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view so that onClick can switch on its id.
        target.onClick(clickedView);
      }
    });
    // findRequiredViewAsType fails at bind time when the id is absent from the layout or the view
    // has another type.
    target.homeTittleScanner = Utils.findRequiredViewAsType(source, R.id.home_tittle_scanner, "field 'homeTittleScanner'", LinearLayout.class);
    target.homeTittleImageSearch = Utils.findRequiredViewAsType(source, R.id.home_tittle_image_search, "field 'homeTittleImageSearch'", ImageView.class);
    target.homeTittleWriteToSearch = Utils.findRequiredViewAsType(source, R.id.home_tittle_write_to_search, "field 'homeTittleWriteToSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_tittle_search, "field 'homeTittleSearch' and method 'onClick'");
    target.homeTittleSearch = Utils.castView(view, R.id.home_tittle_search, "field 'homeTittleSearch'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.homeTittleInformation = Utils.findRequiredViewAsType(source, R.id.home_tittle_information, "field 'homeTittleInformation'", LinearLayout.class);
    target.leibieName = Utils.findRequiredViewAsType(source, R.id.leibie_name, "field 'leibieName'", TextView.class);
    target.imgName1 = Utils.findRequiredViewAsType(source, R.id.img_name1, "field 'imgName1'", TextView.class);
    target.leibieName1 = Utils.findRequiredViewAsType(source, R.id.leibie_name1, "field 'leibieName1'", TextView.class);
    target.twoListGridView = Utils.findRequiredViewAsType(source, R.id.two_list_grid_view, "field 'twoListGridView'", PullToRefreshGridView.class);
  }

  @Override
  public void unbind() {
    FtxCommodityClassificationThreeActivity target = this.target;
    // Clearing target first makes any repeat call hit the check above and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twoBack = null;
    target.homeTittleScanner = null;
    target.homeTittleImageSearch = null;
    target.homeTittleWriteToSearch = null;
    target.homeTittleSearch = null;
    target.homeTittleInformation = null;
    target.leibieName = null;
    target.imgName1 = null;
    target.leibieName1 = null;
    target.twoListGridView = null;

    // Detaching the debouncing listeners, which capture the activity, keeps these views from
    // holding on to it.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // The base class unbinds its own fields last.
    super.unbind();
  }
}
