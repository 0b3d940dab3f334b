/*
 * Binds FtxGoodListByTagActivity's view fields and click handlers to views found under a root
 * view. Each required view is looked up by id, cast to its field type and assigned on the target.
 * The back icon and the search area both send debounced taps to the target's onClick. unbind nulls
 * every field, detaches those two listeners and clears the target, so a second call throws.
 */
package com.solnelix.ftx.allbeanskill;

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
  private FtxGoodListByTagActivity target;

  private View twoBackView;
  private View searchView;

  @UiThread
  public FtxGoodListByTagActivity_ViewBinding(FtxGoodListByTagActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxGoodListByTagActivity_ViewBinding(final FtxGoodListByTagActivity target,
      View source) {
    // Lets the base binding handle its own fields before this class binds the activity's.
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method in the error raised if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.two_back, "field 'twoBack' and method 'onClick'");
    target.twoBack = Utils.castView(view, R.id.two_back, "field 'twoBack'", ImageView.class);
    // Kept so unbind can remove the click listener from this exact view.
    twoBackView = view;
    // Debouncing drops a tap that arrives while an earlier click is still being handled, so a
    // double tap cannot finish or navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeTittleScanner =
        Utils.findRequiredViewAsType(source, R.id.home_tittle_scanner, "field 'homeTittleScanner'",
            LinearLayout.class);
    target.homeTittleImageSearch =
        Utils.findRequiredViewAsType(source, R.id.home_tittle_image_search,
            "field 'homeTittleImageSearch'", ImageView.class);
    target.homeTittleWriteToSearch =
        Utils.findRequiredViewAsType(source, R.id.home_tittle_write_to_search,
            "field 'homeTittleWriteToSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_tittle_search,
        "field 'homeTittleSearch' and method 'onClick'");
    target.homeTittleSearch =
        Utils.castView(view, R.id.home_tittle_search, "field 'homeTittleSearch'",
            LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeTittleInformation =
        Utils.findRequiredViewAsType(source, R.id.home_tittle_information,
            "field 'homeTittleInformation'", LinearLayout.class);
    target.merchantListGridView =
        Utils.findRequiredViewAsType(source, R.id.merchant_list_grid_view,
            "field 'merchantListGridView'", PullToRefreshGridView.class);
    target.hotText = Utils.findRequiredViewAsType(source, R.id.hot_text, "field 'hotText'", TextView.class);
  }

  @Override public void unbind() {
    FtxGoodListByTagActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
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

    // Detaching the listeners drops their references to the target activity after unbinding.
    twoBackView.setOnClickListener(null);
    twoBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // The base class clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
