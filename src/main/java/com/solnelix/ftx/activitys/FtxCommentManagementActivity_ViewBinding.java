/*
 * Binds the comment screen's title bar, pull list, three level buttons and radio group into its
 * activity's fields, and sends back-icon clicks to the activity's onClick. The constructor runs
 * after the base binding, and unbind clears the fields and listener before calling the base
 * unbind, so fields added here must be handled in both places.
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

public class FtxCommentManagementActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set while bound; null after unbind, which marks the binding as cleared.
   */
  private FtxCommentManagementActivity activity;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View backView;

  @UiThread
  public FtxCommentManagementActivity_ViewBinding(FtxCommentManagementActivity target) {
    // Searches the window's decor view, so setContentView must already have run, as it does in the
    // activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxCommentManagementActivity_ViewBinding(final FtxCommentManagementActivity target,
      View source) {
    super(target, source);

    this.activity = target;

    View view;
    // The message passed here names the field and method, so a layout without this id fails with a
    // message that identifies them.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
    target.rbGood = Utils.findRequiredViewAsType(source, R.id.rb_good, "field 'rbGood'", RadioButton.class);
    target.rbJust = Utils.findRequiredViewAsType(source, R.id.rb_just, "field 'rbJust'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    FtxCommentManagementActivity target = this.activity;
    // A second unbind call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.listview = null;
    target.rbGood = null;
    target.rbJust = null;
    target.rbNo = null;
    target.radioGroup = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
