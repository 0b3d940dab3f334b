/*
 * Connects FtxLoanManagementActivity's view fields to views found by id in the given root, and
 * routes clicks on the back image to the activity's onClick. unbind reverses this: it nulls each
 * field, detaches the click listener, then lets the base binding clear its own part. The
 * constructor must run before the fields are used, and unbind may run only once.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxLoanManagementActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private FtxLoanManagementActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View backButtonView;

  @UiThread
  public FtxLoanManagementActivity_ViewBinding(FtxLoanManagementActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxLoanManagementActivity_ViewBinding(final FtxLoanManagementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without the back
    // image fails at bind time.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    backButtonView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbAlready = Utils.findRequiredViewAsType(source, R.id.rb_already, "field 'rbAlready'", RadioButton.class);
    target.rbNot = Utils.findRequiredViewAsType(source, R.id.rb_not, "field 'rbNot'", RadioButton.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    FtxLoanManagementActivity target = this.target;
    // A second unbind fails here, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.rbAll = null;
    target.rbAlready = null;
    target.rbNot = null;
    target.listview = null;
    target.radioGroup = null;

    // Detaching the listener stops the back view from keeping a reference to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    super.unbind();
  }
}
