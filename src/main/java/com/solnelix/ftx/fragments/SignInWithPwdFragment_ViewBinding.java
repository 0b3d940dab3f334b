/*
 * Binds SignInWithPwdFragment to its layout. The constructor finds the four views the fragment
 * uses and writes them into its fields, then attaches debounced click listeners to the
 * forget-password, switch-mode and login views, each of which calls the fragment's onClick. unbind
 * reverses this by nulling the fragment's fields and removing the listeners, and it may run only
 * once per binding.
 */
package com.solnelix.ftx.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class SignInWithPwdFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private SignInWithPwdFragment target;

  private View viewForgetPasswords;

  private View viewSwitchLoginType;

  private View viewLoginBtn;

  @UiThread
  public SignInWithPwdFragment_ViewBinding(final SignInWithPwdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, and
    // the given field name appears in the message.
    target.mPasswdErrorText = Utils.findRequiredViewAsType(source, R.id.passwd_error_text, "field 'mPasswdErrorText'", TextView.class);
    target.mMobileInput = Utils.findRequiredViewAsType(source, R.id.login_input, "field 'mMobileInput'", EditText.class);
    target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.login_passwd, "field 'mPasswordInput'", EditText.class);
    target.showPasswordCheckBox = Utils.findRequiredViewAsType(source, R.id.sign_in_show_password, "field 'showPasswordCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_forget_passwords, "method 'onClick'");
    viewForgetPasswords = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // re-enables them after the first, so a fast double tap on login sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_login_type, "method 'onClick'");
    viewSwitchLoginType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInWithPwdFragment target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswdErrorText = null;
    target.mMobileInput = null;
    target.mPasswordInput = null;
    target.showPasswordCheckBox = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes that capture it.
    viewForgetPasswords.setOnClickListener(null);
    viewForgetPasswords = null;
    viewSwitchLoginType.setOnClickListener(null);
    viewSwitchLoginType = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
