/*
 * Connects the fragment's annotated fields to views in an inflated layout and routes three
 * buttons' clicks to clickEvents. The constructor looks up each required id, casts it, and keeps
 * the clickable views so unbind can later detach their listeners. unbind clears every field and
 * listener, so the fragment no longer holds the views and the views no longer call into the
 * fragment.
 */
package com.solnelix.ftx.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.solnelix.ftx.R;

public class SignInWithCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its being null marks a binding that has already
   * been released.
   */
  private com.solnelix.ftx.fragments.SignInWithCodeFragment target;

  private View getCodeBtnView;

  private View switchLoginTypeView;

  private View signInBtnView;

  @UiThread
  public SignInWithCodeFragment_ViewBinding(final com.solnelix.ftx.fragments.SignInWithCodeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // expected type; the description string appears in that error message.
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.sign_in_username, "field 'userNameEdit'", MaterialEditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.sign_in_code, "field 'codeEdit'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.sign_in_get_code_btn, "field 'getCodeBtn' and method 'clickEvents'");
    target.getCodeBtn = Utils.castView(view, R.id.sign_in_get_code_btn, "field 'getCodeBtn'", Button.class);
    getCodeBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not send two
    // SMS or sign-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvents(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'clickEvents'");
    target.signInBtn = Utils.castView(view, R.id.sign_in_btn, "field 'signInBtn'", Button.class);
    signInBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvents(clickedView);
      }
    });
    target.mPasswdErrorText = Utils.findRequiredViewAsType(source, R.id.passwd_error_text, "field 'mPasswdErrorText'", TextView.class);
    target.tvAgreeTip = Utils.findRequiredViewAsType(source, R.id.tv_agree_tip, "field 'tvAgreeTip'", TextView.class);
    // This view has no field and is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.switch_login_type, "method 'clickEvents'");
    switchLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvents(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    com.solnelix.ftx.fragments.SignInWithCodeFragment target = this.target;
    // A second unbind fails fast instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEdit = null;
    target.codeEdit = null;
    target.getCodeBtn = null;
    target.signInBtn = null;
    target.mPasswdErrorText = null;
    target.tvAgreeTip = null;

    // Removing listeners drops each view's reference to the fragment through the anonymous
    // listener.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    signInBtnView.setOnClickListener(null);
    signInBtnView = null;
    switchLoginTypeView.setOnClickListener(null);
    switchLoginTypeView = null;
  }
}
