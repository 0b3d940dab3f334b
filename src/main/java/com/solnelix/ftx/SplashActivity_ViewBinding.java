/*
 * Connects SplashActivity's annotated fields to views in its layout and sends clicks on the ring
 * progress bar to the activity's onClick; unbind reverses this.
 */
package com.solnelix.ftx;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.solnelix.ftx.utils.BaseActivity_ViewBinding;
import com.solnelix.ftx.view.RingProgressBar;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  private View ringProgressBarView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so layout
    // changes surface here.
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.SliderLayout, "field 'sliderLayout'", BGABanner.class);
    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
    target.layoutProgressBar = Utils.findRequiredViewAsType(source, R.id.layout_ProgressBar, "field 'layoutProgressBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ringProgressBar, "field 'ringProgressBar' and method 'onClick'");
    target.ringProgressBar = Utils.castView(view, R.id.ringProgressBar, "field 'ringProgressBar'", RingProgressBar.class);
    // Kept so that unbind can detach the click listener.
    ringProgressBarView = view;
    // The debouncing listener drops clicks that arrive right after another one, limiting repeated
    // navigation calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind call fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderLayout = null;
    target.tvJump = null;
    target.layoutProgressBar = null;
    target.ringProgressBar = null;

    // Removing the listener stops the view from holding a reference to the activity.
    ringProgressBarView.setOnClickListener(null);
    ringProgressBarView = null;

    super.unbind();
  }
}
