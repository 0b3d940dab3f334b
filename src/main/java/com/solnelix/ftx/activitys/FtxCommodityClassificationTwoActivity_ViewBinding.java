/*
 * Binds each annotated view of the classification-two activity to its field and routes debounced
 * clicks on the back button and the search bar to the activity's single onClick. unbind reverses
 * this by nulling the fields and removing both listeners, and it may be called only once.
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

public class FtxCommodityClassificationTwoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxCommodityClassificationTwoActivity target;

  private View backView;

  private View searchView;

  @UiThread
  public FtxCommodityClassificationTwoActivity_ViewBinding(FtxCommodityClassificationTwoActivity target) {
    // Without an explicit root, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxCommodityClassificationTwoActivity_ViewBinding(final FtxCommodityClassificationTwoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is looked up once, then cast into twoBack and kept in backView so that unbind can
    // later remove its listener.
    view = Utils.findRequiredView(source, R.id.two_back, "field 'twoBack' and method 'onClick'");
    // Throws if the view under this id is not an ImageView, naming the field in the message.
    target.twoBack = Utils.castView(view, R.id.two_back, "field 'twoBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed along because onClick tells the back button and the search
        // bar apart by id.
        target.onClick(clickedView);
      }
    });
    // Plain fields use a combined find and cast that throws when the id is missing from the layout
    // or the view has the wrong type.
    target.homeTittleScanner = Utils.findRequiredViewAsType(source, R.id.home_tittle_scanner, "field 'homeTittleScanner'", LinearLayout.class);
    target.homeTittleImageSearch = Utils.findRequiredViewAsType(source, R.id.home_tittle_image_search, "field 'homeTittleImageSearch'", ImageView.class);
    target.homeTittleWriteToSearch = Utils.findRequiredViewAsType(source, R.id.home_tittle_write_to_search, "field 'homeTittleWriteToSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_tittle_search, "field 'homeTittleSearch' and method 'onClick'");
    // Same pattern as the back button: one lookup feeds both the field and searchView.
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
    FtxCommodityClassificationTwoActivity target = this.target;
    // target is cleared before the fields, so a second unbind reaches this check and throws.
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

    // Removing both listeners means the views no longer reference the activity through them.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // Runs last so the base binding can clear the fields it bound itself.
    super.unbind();
  }
}
