/*
 * Binds a PayActivity by hand in the ButterKnife style. It fills the radio group and pay button
 * fields and routes clicks on the pay button and on the recharge_huokuan view to the activity's
 * onClick. Unbind clears both fields and detaches both listeners; a second call throws
 * IllegalStateException.
 */
package com.solnelix.ftx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View payButtonView;
  private View huokuanView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // With no source view given, the decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.rechage_radio_group, "field 'ivCancle'", RadioGroup.class);
    // The pay button is fetched untyped first, so the same view can be cast into payBtn and also
    // kept to detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.rechage_ok, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.rechage_ok, "field 'payBtn'", Button.class);
    payButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view gets no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.recharge_huokuan, "method 'onClick'");
    huokuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancle = null;
    target.payBtn = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;

    huokuanView.setOnClickListener(null);
    huokuanView = null;
  }
}
