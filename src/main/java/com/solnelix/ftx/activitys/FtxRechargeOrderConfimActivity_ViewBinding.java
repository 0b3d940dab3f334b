/*
 * Binds the views of FtxRechargeOrderConfimActivity's layout into its fields and connects six of
 * them to the activity's onClick(View), which receives the clicked view: the back image, tv_enter
 * and the four layout_*pay rows. The constructor fills all sixteen fields at once. unbind() sets
 * them back to null, clears the six listeners through the view references stored here and then
 * calls the base unbind. The icons ivAlipay, ivWepay and ivUnionpay get no click listener here.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxRechargeOrderConfimActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxRechargeOrderConfimActivity target;

  /**
   * Each of the six View fields holds a clickable view, so unbind() can still remove its listener
   * after the matching activity field is nulled.
   */
  private View titlebarIvBackView;

  private View tvEnterView;

  private View layoutFudopayView;

  private View layoutAlipayView;

  private View layoutWepayView;

  private View layoutIntegralpayView;

  @UiThread
  public FtxRechargeOrderConfimActivity_ViewBinding(FtxRechargeOrderConfimActivity target) {
    // The decor view is the lookup root, so binding before setContentView makes the first required
    // lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxRechargeOrderConfimActivity_ViewBinding(final FtxRechargeOrderConfimActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view is not of
    // the given class. A layout change that drops or retypes one of these views therefore stops
    // binding at that point.
    target.tvFudo = Utils.findRequiredViewAsType(source, R.id.tv_fudo, "field 'tvFudo'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvFudoP = Utils.findRequiredViewAsType(source, R.id.tv_fudo_p, "field 'tvFudoP'", TextView.class);
    target.tvInegralP = Utils.findRequiredViewAsType(source, R.id.tv_inegral_p, "field 'tvInegralP'", TextView.class);
    target.tvAmountB = Utils.findRequiredViewAsType(source, R.id.tv_amount_b, "field 'tvAmountB'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivWepay = Utils.findRequiredViewAsType(source, R.id.iv_wepay, "field 'ivWepay'", ImageView.class);
    // Found once and used twice: the view is cast into the field and also given a listener, which
    // is why the untyped lookup comes first.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    titlebarIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivUnionpay = Utils.findRequiredViewAsType(source, R.id.iv_unionpay, "field 'ivUnionpay'", ImageView.class);
    // The four pay rows below all share the one onClick(View), so which row was tapped is known
    // only from the view passed in.
    view = Utils.findRequiredView(source, R.id.layout_fudopay, "field 'layoutFudopay' and method 'onClick'");
    target.layoutFudopay = Utils.castView(view, R.id.layout_fudopay, "field 'layoutFudopay'", LinearLayout.class);
    layoutFudopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'layoutAlipay' and method 'onClick'");
    target.layoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'layoutAlipay'", LinearLayout.class);
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wepay, "field 'layoutWepay' and method 'onClick'");
    target.layoutWepay = Utils.castView(view, R.id.layout_wepay, "field 'layoutWepay'", LinearLayout.class);
    layoutWepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_integralpay, "field 'layoutIntegralpay' and method 'onClick'");
    target.layoutIntegralpay = Utils.castView(view, R.id.layout_integralpay, "field 'layoutIntegralpay'", LinearLayout.class);
    layoutIntegralpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FtxRechargeOrderConfimActivity target = this.target;
    // Fails on a second call, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFudo = null;
    target.tvAmount = null;
    target.tvFudoP = null;
    target.tvInegralP = null;
    target.tvAmountB = null;
    target.tvIntegral = null;
    target.ivAlipay = null;
    target.ivWepay = null;
    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.tvEnter = null;
    target.ivUnionpay = null;
    target.layoutFudopay = null;
    target.layoutAlipay = null;
    target.layoutWepay = null;
    target.layoutIntegralpay = null;

    // Listeners are removed through the stored views because the activity fields above are already
    // null.
    titlebarIvBackView.setOnClickListener(null);
    titlebarIvBackView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    layoutFudopayView.setOnClickListener(null);
    layoutFudopayView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    layoutWepayView.setOnClickListener(null);
    layoutWepayView = null;
    layoutIntegralpayView.setOnClickListener(null);
    layoutIntegralpayView = null;

    // The base binding is released only after this class has cleared everything it set.
    super.unbind();
  }
}
