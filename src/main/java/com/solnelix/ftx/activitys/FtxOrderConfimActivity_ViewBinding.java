/*
 * Binds FtxOrderConfimActivity's order-confirmation views to its fields by resource ID and sends
 * clicks on ten views to the activity's single onClick. The ten are the rows whose IDs end in pay,
 * the info row, the back icon and the enter text. Four of them are also stored in activity fields,
 * and the other six are held only in this class so that their listeners can be removed later.
 * unbind nulls every activity field the constructor set and detaches all ten listeners. It then
 * defers to the base binding and may run only once.
 */
package com.solnelix.ftx.activitys;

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
  private FtxOrderConfimActivity target;

  /**
   * Each private View field keeps a view that got a click listener so unbind can reach it again.
   * They are set in the constructor and nulled in unbind.
   */
  private View viewLayoutBalancepay;

  private View viewLayoutAllinpay;

  private View viewTitlebarIvBack;

  private View viewTvEnter;

  private View viewLayoutFudopay;

  private View viewLayoutIntegralpay;

  private View viewLayoutAlipay;

  private View viewLayoutWepay;

  private View viewLayoutUnionpay;

  private View viewLayoutInfo;

  @UiThread
  public FtxOrderConfimActivity_ViewBinding(FtxOrderConfimActivity target) {
    // Uses the window's decor view as the search root, which only works once the activity's layout
    // has been set as its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxOrderConfimActivity_ViewBinding(final FtxOrderConfimActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same found instance is
    // cast, stored in the activity and given the listener.
    View view;
    // findRequiredViewAsType looks the ID up under source and throws, naming this field, if it is
    // absent or not of the given type. So the layout must contain every ID bound in this
    // constructor.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvFudo = Utils.findRequiredViewAsType(source, R.id.tv_fudo, "field 'tvFudo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_balancepay, "field 'layoutBalancepay' and method 'onClick'");
    target.layoutBalancepay = Utils.castView(view, R.id.layout_balancepay, "field 'layoutBalancepay'", LinearLayout.class);
    viewLayoutBalancepay = view;
    // All ten listeners call the same target.onClick, so that method has to tell the views apart
    // itself, for example by the clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_allinpay, "field 'layoutAllinPay' and method 'onClick'");
    // The activity field is spelled layoutAllinPay, unlike the ID and the private holder, so
    // renaming either one must keep this line in step.
    target.layoutAllinPay = Utils.castView(view, R.id.layout_allinpay, "field 'layoutAllinPay'", LinearLayout.class);
    viewLayoutAllinpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    viewTitlebarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    viewTvEnter = view;
    // Any debouncing listener drops a repeat click that arrives before clicks are re-enabled on
    // the main thread, so a double tap on enter reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layoutTip'", LinearLayout.class);
    // Field name and ID differ here: layoutIdCard is filled from id_card_layout, so a rename on
    // either side must keep this pairing.
    target.layoutIdCard = Utils.findRequiredViewAsType(source, R.id.id_card_layout, "field 'layoutIdCard'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    // From here on the views get only a listener and no activity field; the description names just
    // the method, so a missing ID is reported as needed by onClick.
    view = Utils.findRequiredView(source, R.id.layout_fudopay, "method 'onClick'");
    // Without this holder unbind would have no way to reach the view again to detach its listener.
    viewLayoutFudopay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_integralpay, "method 'onClick'");
    viewLayoutIntegralpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alipay, "method 'onClick'");
    viewLayoutAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wepay, "method 'onClick'");
    viewLayoutWepay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_unionpay, "method 'onClick'");
    viewLayoutUnionpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info, "method 'onClick'");
    viewLayoutInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FtxOrderConfimActivity target = this.target;
    // The target is nulled right after this check, so a second unbind throws instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to the views; code that reads them after
    // unbinding gets null.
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
    target.etIdCard = null;
    target.tvEnter = null;
    target.layoutTip = null;
    target.layoutIdCard = null;
    target.tvTip = null;
    target.tvCancle = null;

    // Each anonymous listener captures target, so leaving it on a view that outlives the activity
    // would keep the activity reachable; the holder is nulled too so this class lets go of the
    // view.
    viewLayoutBalancepay.setOnClickListener(null);
    viewLayoutBalancepay = null;
    viewLayoutAllinpay.setOnClickListener(null);
    viewLayoutAllinpay = null;
    viewTitlebarIvBack.setOnClickListener(null);
    viewTitlebarIvBack = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;
    viewLayoutFudopay.setOnClickListener(null);
    viewLayoutFudopay = null;
    viewLayoutIntegralpay.setOnClickListener(null);
    viewLayoutIntegralpay = null;
    viewLayoutAlipay.setOnClickListener(null);
    viewLayoutAlipay = null;
    viewLayoutWepay.setOnClickListener(null);
    viewLayoutWepay = null;
    viewLayoutUnionpay.setOnClickListener(null);
    viewLayoutUnionpay = null;
    viewLayoutInfo.setOnClickListener(null);
    viewLayoutInfo = null;

    // Runs after this class's own cleanup, leaving whatever the base binding set up in
    // super(target, source) to its own unbind.
    super.unbind();
  }
}
