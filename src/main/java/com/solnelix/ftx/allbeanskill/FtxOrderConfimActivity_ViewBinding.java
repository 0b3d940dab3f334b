/*
 * Connects the order confirmation screen's layout to its activity: each view is looked up by
 * resource id and stored in a field of the target, and ten views get a click listener that
 * forwards to the target's single onClick. The constructor must run before the activity reads any
 * of those fields. unbind is the reverse step, clearing the fields and listeners and then handing
 * off to BaseActivity_ViewBinding. The kept View references exist only so unbind can detach those
 * listeners later.
 */
package com.solnelix.ftx.allbeanskill;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;
import com.solnelix.ftx.view.NoScrollListView;
import com.solnelix.ftx.view.SwitchButton;

public class FtxOrderConfimActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared so that a
   * second unbind call fails.
   */
  private FtxOrderConfimActivity target;

  /**
   * Each View field in this group remembers a clickable view so unbind can remove its listener.
   * The listener is an anonymous class that holds the activity, so leaving it attached would keep
   * the activity reachable from the view.
   */
  private View layoutBalancepayView;

  private View layoutAllinpayView;

  private View tvEnterView;

  private View titlebarIvBackView;

  private View layoutFudopayView;

  private View layoutIntegralpayView;

  /**
   * From here down, layout_alipay, layout_wepay, layout_unionpay and layout_info are clickable
   * views with no field on the activity, so these references are the only ones kept for them.
   */
  private View layoutAlipayView;

  private View layoutWepayView;

  private View layoutUnionpayView;

  private View layoutInfoView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window can
   * be found. The activity must already have its content view set, or the required lookups below
   * throw.
   */
  @UiThread
  public FtxOrderConfimActivity_ViewBinding(FtxOrderConfimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Lookups run in the order written, and the first id
   * missing from source, or found with a type other than the one requested, stops the constructor
   * with an exception and leaves the later fields unset.
   */
  @UiThread
  public FtxOrderConfimActivity_ViewBinding(final FtxOrderConfimActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for every view that both fills a field and receives clicks: it is looked up once as a
    // plain View, then cast for the field and kept for unbind.
    View view;
    // The quoted text only names the field in the error raised when the id is missing or has the
    // wrong type; it has no effect on a successful lookup.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvFudo = Utils.findRequiredViewAsType(source, R.id.tv_fudo, "field 'tvFudo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_balancepay, "field 'layoutBalancepay' and method 'onClick'");
    target.layoutBalancepay = Utils.castView(view, R.id.layout_balancepay, "field 'layoutBalancepay'", LinearLayout.class);
    layoutBalancepayView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still being handled, so a fast double tap reaches onClick once. onClick
    // receives the tapped view and must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_allinpay, "field 'layoutAllinPay' and method 'onClick'");
    target.layoutAllinPay = Utils.castView(view, R.id.layout_allinpay, "field 'layoutAllinPay'", LinearLayout.class);
    layoutAllinpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvShip = Utils.findRequiredViewAsType(source, R.id.tv_ship, "field 'tvShip'", TextView.class);
    target.tvFudoP = Utils.findRequiredViewAsType(source, R.id.tv_fudo_p, "field 'tvFudoP'", TextView.class);
    target.tvInegralP = Utils.findRequiredViewAsType(source, R.id.tv_inegral_p, "field 'tvInegralP'", TextView.class);
    target.tvAmountB = Utils.findRequiredViewAsType(source, R.id.tv_amount_b, "field 'tvAmountB'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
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
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivBalancepay = Utils.findRequiredViewAsType(source, R.id.iv_balancepay, "field 'ivBalancepay'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivWepay = Utils.findRequiredViewAsType(source, R.id.iv_wepay, "field 'ivWepay'", ImageView.class);
    target.ivUnionpay = Utils.findRequiredViewAsType(source, R.id.iv_unionpay, "field 'ivUnionpay'", ImageView.class);
    target.ivAllinpay = Utils.findRequiredViewAsType(source, R.id.iv_allinpay, "field 'ivAllinpay'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvShipB = Utils.findRequiredViewAsType(source, R.id.tv_ship_b, "field 'tvShipB'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    target.etInvoiceName = Utils.findRequiredViewAsType(source, R.id.et_invoiceName, "field 'etInvoiceName'", EditText.class);
    target.layoutInvoice = Utils.findRequiredViewAsType(source, R.id.layout_invoice, "field 'layoutInvoice'", LinearLayout.class);
    // tv_enter is wired the same way as the payment rows, so the debounce also keeps a repeated
    // tap from reaching onClick twice in quick succession.
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fudopay, "field 'layoutFudoPay' and method 'onClick'");
    target.layoutFudoPay = Utils.castView(view, R.id.layout_fudopay, "field 'layoutFudoPay'", LinearLayout.class);
    layoutFudopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_integralpay, "field 'layoutIntegralPay' and method 'onClick'");
    target.layoutIntegralPay = Utils.castView(view, R.id.layout_integralpay, "field 'layoutIntegralPay'", LinearLayout.class);
    layoutIntegralpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutAllbeans = Utils.findRequiredViewAsType(source, R.id.layout_allbeans, "field 'layoutAllbeans'", LinearLayout.class);
    target.layout_amount = Utils.findRequiredViewAsType(source, R.id.layout_amount, "field 'layout_amount'", LinearLayout.class);
    target.tv_total_beans_total = Utils.findRequiredViewAsType(source, R.id.tv_total_beans_total, "field 'tv_total_beans_total'", TextView.class);
    target.tv_total_beans_total_value = Utils.findRequiredViewAsType(source, R.id.tv_total_beans_total_value, "field 'tv_total_beans_total_value'", TextView.class);
    target.tv_total_beans_ship = Utils.findRequiredViewAsType(source, R.id.tv_total_beans_ship, "field 'tv_total_beans_ship'", TextView.class);
    target.tv_total_beans_ship_value = Utils.findRequiredViewAsType(source, R.id.tv_total_beans_ship_value, "field 'tv_total_beans_ship_value'", TextView.class);
    target.layoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layoutTip'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    // Views bound only for clicks use findRequiredView without a cast, because no typed field
    // receives them; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.layout_alipay, "method 'onClick'");
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wepay, "method 'onClick'");
    layoutWepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_unionpay, "method 'onClick'");
    layoutUnionpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info, "method 'onClick'");
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Order matters here: the activity's fields are nulled first, then the listeners are detached,
   * and the parent binding is released last.
   */
  @Override
  public void unbind() {
    FtxOrderConfimActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields this class assigned are nulled; the four click-only views were never stored on
    // the activity.
    target.tvName = null;
    target.tvTel = null;
    target.tvAddr = null;
    target.tvFudo = null;
    target.layoutBalancepay = null;
    target.layoutAllinPay = null;
    target.listview = null;
    target.tvAmount = null;
    target.tvShip = null;
    target.tvFudoP = null;
    target.tvInegralP = null;
    target.tvAmountB = null;
    target.tvIntegral = null;
    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.scrollView = null;
    target.ivBalancepay = null;
    target.ivAlipay = null;
    target.ivWepay = null;
    target.ivUnionpay = null;
    target.ivAllinpay = null;
    target.tvBalance = null;
    target.tvShipB = null;
    target.switchButton = null;
    target.etInvoiceName = null;
    target.layoutInvoice = null;
    target.tvEnter = null;
    target.layoutFudoPay = null;
    target.layoutIntegralPay = null;
    target.layoutAllbeans = null;
    target.layout_amount = null;
    target.tv_total_beans_total = null;
    target.tv_total_beans_total_value = null;
    target.tv_total_beans_ship = null;
    target.tv_total_beans_ship_value = null;
    target.layoutTip = null;
    target.tvTip = null;
    target.tvCancle = null;

    // Each listener is removed before its reference is dropped, because once the field is nulled
    // there is no way left to reach the view and detach it.
    layoutBalancepayView.setOnClickListener(null);
    layoutBalancepayView = null;
    layoutAllinpayView.setOnClickListener(null);
    layoutAllinpayView = null;
    titlebarIvBackView.setOnClickListener(null);
    titlebarIvBackView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    layoutFudopayView.setOnClickListener(null);
    layoutFudopayView = null;
    layoutIntegralpayView.setOnClickListener(null);
    layoutIntegralpayView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    layoutWepayView.setOnClickListener(null);
    layoutWepayView = null;
    layoutUnionpayView.setOnClickListener(null);
    layoutUnionpayView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;

    // Parent bindings are released after this class has cleared everything it set, the reverse of
    // the constructor, where super ran first.
    super.unbind();
  }
}
