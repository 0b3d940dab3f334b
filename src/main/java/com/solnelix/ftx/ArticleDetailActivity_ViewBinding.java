/*
 * Connects ArticleDetailActivity's pay-confirm button. The constructor looks up the required view,
 * assigns it to payConfirmBtn and routes debounced clicks to payConfirm. unbind reverses this,
 * then lets the base binding clear its own views.
 */
package com.solnelix.ftx;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class ArticleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArticleDetailActivity target;

  private View payConfirmView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.message_pay_confirm_btn, "field 'payConfirmBtn' and method 'payConfirm'");
    target.payConfirmBtn = Utils.castView(view, R.id.message_pay_confirm_btn, "field 'payConfirmBtn'", Button.class);
    payConfirmView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so one tap opens a
    // single pay dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.payConfirm(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payConfirmBtn = null;

    payConfirmView.setOnClickListener(null);
    payConfirmView = null;

    super.unbind();
  }
}
