/*
 * Connects FtxStoreDetailsActivity's back button, title, radio group and ViewPager fields to its
 * layout. It routes back-button taps, through a debouncing listener, to the activity's onClick.
 * unbind clears the fields and listener once and throws on a second call.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxStoreDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxStoreDetailsActivity target;

  private View backView;

  @UiThread
  public FtxStoreDetailsActivity_ViewBinding(FtxStoreDetailsActivity target) {
    // The lookup starts at the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxStoreDetailsActivity_ViewBinding(final FtxStoreDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent, and the quoted text names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FtxStoreDetailsActivity target = this.target;
    // target is null once unbind has run, so this check turns a repeated call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.radioGroup = null;
    target.viewPager = null;

    // Clearing the listener drops the view's reference to the anonymous class that holds the
    // activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
