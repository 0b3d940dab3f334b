/*
 * Looks up SignUpActivity's eight input and button fields by id under a root view, assigns them,
 * and clears them on unbind. Click handling is left to the listeners the activity sets in
 * onCreate.
 */
package com.solnelix.ftx;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class SignUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // The decor view root makes the lookup cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not the requested type, so a layout
    // lacking any of these ids fails here rather than with a later null.
    target.mMobileInput = Utils.findRequiredViewAsType(source, R.id.mobile_input, "field 'mMobileInput'", EditText.class);
    target.mCaptchaInput = Utils.findRequiredViewAsType(source, R.id.captcha_input, "field 'mCaptchaInput'", EditText.class);
    target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.new_passwd_input, "field 'mPasswordInput'", EditText.class);
    target.mPasswordInputConfirm = Utils.findRequiredViewAsType(source, R.id.new_passwd_input_confirm, "field 'mPasswordInputConfirm'", EditText.class);
    target.mSignUpButton = Utils.findRequiredViewAsType(source, R.id.signup_button, "field 'mSignUpButton'", Button.class);
    target.goHomeBtn = Utils.findRequiredViewAsType(source, R.id.signup_toobar_home_btn, "field 'goHomeBtn'", Button.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.registration_login, "field 'login'", Button.class);
    target.getVerification = Utils.findRequiredViewAsType(source, R.id.send_captcha, "field 'getVerification'", Button.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of running
    // again; super.unbind runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileInput = null;
    target.mCaptchaInput = null;
    target.mPasswordInput = null;
    target.mPasswordInputConfirm = null;
    target.mSignUpButton = null;
    target.goHomeBtn = null;
    target.login = null;
    target.getVerification = null;

    super.unbind();
  }
}
