/*
 * Ties SignInActivity's tab layout, view pager and switch-code text to views found under a root
 * view. It also sends clicks from the switch-code text, the registration view and the toolbar home
 * button to the activity's single onClick(View), through debouncing listeners. The constructor
 * does the lookups and wiring after the base binding, and unbind undoes them and can run only
 * once.
 */
package com.solnelix.ftx;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.utils.BaseActivity_ViewBinding;
import com.solnelix.ftx.view.NoScrollViewPager;

public class SignInActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignInActivity target;

  /**
   * The three clicked views are kept so unbind can remove their listeners; of the three, only
   * tvSwitchCode is also stored on the activity.
   */
  private View switchCodeView;

  private View registrationView;

  private View homeButtonView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // text names the member in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sign_in_viewpager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_code, "field 'tvSwitchCode' and method 'onClick'");
    target.tvSwitchCode = Utils.castView(view, R.id.tv_switch_code, "field 'tvSwitchCode'", TextView.class);
    switchCodeView = view;
    // All three listeners call the same onClick, so the activity has to tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_registration, "method 'onClick'");
    registrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_toolbar_home_btn, "method 'onClick'");
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Clearing target before anything else makes a second call fail here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvSwitchCode = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer hold it.
    switchCodeView.setOnClickListener(null);
    switchCodeView = null;
    registrationView.setOnClickListener(null);
    registrationView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;

    super.unbind();
  }
}
