/*
 * Connects FtxUserCenterFragment's view fields to the views of an inflated layout and routes taps
 * on many of those views to the fragment's single onClick(View) method. The constructor looks each
 * id up in source, casts it to the field's declared type and assigns it on the target; for every
 * clickable view it also installs a DebouncingOnClickListener and keeps the view in a private
 * field of this class. unbind reverses both halves: it clears the target's fields, then detaches
 * every stored listener. The target reference acts as a state flag, so unbind can succeed only
 * once.
 */
package com.solnelix.ftx.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.view.SettingItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FtxUserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; set in the constructor and cleared by the first
   * unbind, after which it stays null and any later unbind throws.
   */
  private FtxUserCenterFragment target;

  /**
   * One field per installed click listener. They are kept here rather than read back from the
   * target because the views bound from layout_cart onward have no field on the fragment, and
   * unbind needs a reference to each of them to remove its listener.
   */
  private View backView;
  private View rightView;
  private View avatarView;
  private View nameView;
  private View telView;
  private View integralView;
  private View fudoView;
  private View incomeView;
  private View balanceView;
  private View unionView;
  private View shopView;
  private View commissionView;
  private View goodsManageView;
  private View fufenView;
  private View guideView;
  private View cartView;
  private View favoriteView;
  private View afterSaleNdView;
  private View ordersNdView;
  private View shipView;
  private View waitView;
  private View commentView;
  private View refundView;
  private View payView;
  private View ordersDView;
  private View statisticsView;
  private View loanView;
  private View storeView;
  private View afterSaleView;
  private View distributorView;
  private View orderDiView;
  private View allView;
  private View channelView;

  @UiThread
  public FtxUserCenterFragment_ViewBinding(final FtxUserCenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it into the
    // target field, store it in its listener field and attach the listener.
    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names both the
    // field and the onClick method so the exception message says which binding failed.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    // castView checks that the found view is an ImageView before assignment, so a layout that puts
    // a different widget under this id fails here with a message naming titlebarIvBack.
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a click that arrives while an earlier click from any
    // debouncing listener is still pending, re-enabling on the next main-thread pass, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same target.onClick with the tapped
        // view; the fragment has to tell them apart from that view, so a new clickable id also
        // needs a matching case there.
        target.onClick(v);
      }
    });
    // Views the fragment only reads or updates, never clicks, get a single typed lookup and no
    // listener field.
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_iv_right, "field 'titlebarIvRight' and method 'onClick'");
    target.titlebarIvRight = Utils.castView(view, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    // The field is typed CircleImageView, so the layout must declare that widget class, or a
    // subclass, under iv_avatar.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scroll view gets no listener here; any refresh listener has to be set by the fragment
    // itself.
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.ivRole = Utils.findRequiredViewAsType(source, R.id.iv_role, "field 'ivRole'", ImageView.class);
    target.tvRoleType = Utils.findRequiredViewAsType(source, R.id.tv_role_type, "field 'tvRoleType'", TextView.class);
    target.ivCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'ivCertification'", ImageView.class);
    // tv_name and tv_tel are text views yet clickable, so each gets both a fragment field and a
    // listener field.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onClick'");
    target.tvTel = Utils.castView(view, R.id.tv_tel, "field 'tvTel'", TextView.class);
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutNotDealers = Utils.findRequiredViewAsType(source, R.id.layout_notDealers, "field 'layoutNotDealers'", LinearLayout.class);
    target.layoutDealers = Utils.findRequiredViewAsType(source, R.id.layout_dealers, "field 'layoutDealers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_integral, "field 'layoutIntegral' and method 'onClick'");
    // The integral, fudo, income, balance, commission and fufen rows are typed SettingItemView,
    // while union, shop, goods-manage and guide use LinearLayout; changing a row's widget class in
    // the layout means changing the fragment field type too, or castView fails.
    target.layoutIntegral = Utils.castView(view, R.id.layout_integral, "field 'layoutIntegral'", SettingItemView.class);
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fudo, "field 'layoutFudo' and method 'onClick'");
    target.layoutFudo = Utils.castView(view, R.id.layout_fudo, "field 'layoutFudo'", SettingItemView.class);
    fudoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_income, "field 'layoutIncome' and method 'onClick'");
    target.layoutIncome = Utils.castView(view, R.id.layout_income, "field 'layoutIncome'", SettingItemView.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_balance, "field 'layoutBalance' and method 'onClick'");
    target.layoutBalance = Utils.castView(view, R.id.layout_balance, "field 'layoutBalance'", SettingItemView.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_union, "field 'layoutUnion' and method 'onClick'");
    target.layoutUnion = Utils.castView(view, R.id.layout_union, "field 'layoutUnion'", LinearLayout.class);
    unionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shop, "field 'layoutShop' and method 'onClick'");
    target.layoutShop = Utils.castView(view, R.id.layout_shop, "field 'layoutShop'", LinearLayout.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_commission, "field 'layoutCommission' and method 'onClick'");
    target.layoutCommission = Utils.castView(view, R.id.layout_commission, "field 'layoutCommission'", SettingItemView.class);
    commissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_goods_manage, "field 'layoutGoodsManage' and method 'onClick'");
    target.layoutGoodsManage = Utils.castView(view, R.id.layout_goods_manage, "field 'layoutGoodsManage'", LinearLayout.class);
    goodsManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutDistribution = Utils.findRequiredViewAsType(source, R.id.layout_distribution, "field 'layoutDistribution'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_fufen, "field 'layoutFufen' and method 'onClick'");
    target.layoutFufen = Utils.castView(view, R.id.layout_fufen, "field 'layoutFufen'", SettingItemView.class);
    fufenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_guide, "field 'layoutGuide' and method 'onClick'");
    target.layoutGuide = Utils.castView(view, R.id.layout_guide, "field 'layoutGuide'", LinearLayout.class);
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvCartNum only displays a count; taps on the cart are handled by layout_cart below.
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cartNum, "field 'tvCartNum'", TextView.class);
    target.LayoutUserTitle = Utils.findRequiredViewAsType(source, R.id.user_title, "field 'LayoutUserTitle'", LinearLayout.class);
    // From layout_cart to the end, ids are bound for clicks only: the description mentions just
    // the method, nothing is assigned on the target, and the private field is the only reference
    // kept.
    view = Utils.findRequiredView(source, R.id.layout_cart, "method 'onClick'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_favorite, "method 'onClick'");
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_afterSale_nd, "method 'onClick'");
    afterSaleNdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_orders_nd, "method 'onClick'");
    ordersNdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout_ship, layout_wait, layout_comment, layout_refund and layout_pay follow the same
    // click-only pattern; each must exist in the layout even if hidden, since findRequiredView
    // throws for a missing id.
    view = Utils.findRequiredView(source, R.id.layout_ship, "method 'onClick'");
    shipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wait, "method 'onClick'");
    waitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_refund, "method 'onClick'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay, "method 'onClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // orders_nd and orders_d are distinct ids with distinct listener fields, as are afterSale_nd
    // and afterSale, so each pair needs both views in the layout.
    view = Utils.findRequiredView(source, R.id.layout_orders_d, "method 'onClick'");
    ordersDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_statistics, "method 'onClick'");
    statisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loan, "method 'onClick'");
    loanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_store, "method 'onClick'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_afterSale, "method 'onClick'");
    afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_distributor, "method 'onClick'");
    distributorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_di, "method 'onClick'");
    orderDiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_all, "method 'onClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A new clickable id needs the same steps as here, plus a new private field and a matching
    // detach in unbind.
    view = Utils.findRequiredView(source, R.id.layout_channel, "method 'onClick'");
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the bindings in a fixed order: first take and null the target so a repeated call hits
   * the guard, then drop the fragment's view fields, then detach the listeners through the stored
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FtxUserCenterFragment target = this.target;
    // A second call finds target already null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs after its view is
    // gone, such as a late network callback, must check them before use.
    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.titlebarIvRight = null;
    target.ivAvatar = null;
    target.mPullToRefreshScrollView = null;
    target.ivRole = null;
    target.tvRoleType = null;
    target.ivCertification = null;
    target.tvName = null;
    target.tvTel = null;
    target.layoutNotDealers = null;
    target.layoutDealers = null;
    target.layoutIntegral = null;
    target.layoutFudo = null;
    target.layoutIncome = null;
    target.layoutBalance = null;
    target.layoutUnion = null;
    target.layoutShop = null;
    target.layoutCommission = null;
    target.layoutGoodsManage = null;
    target.layoutDistribution = null;
    target.layoutFufen = null;
    target.layoutGuide = null;
    target.tvCartNum = null;
    target.LayoutUserTitle = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target; the field is nulled too so this object holds no views either.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    telView.setOnClickListener(null);
    telView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    fudoView.setOnClickListener(null);
    fudoView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    unionView.setOnClickListener(null);
    unionView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    commissionView.setOnClickListener(null);
    commissionView = null;
    goodsManageView.setOnClickListener(null);
    goodsManageView = null;
    fufenView.setOnClickListener(null);
    fufenView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    // cartView and the click-only views after it are reachable only through these fields, so each
    // needs its own detach line here.
    cartView.setOnClickListener(null);
    cartView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    afterSaleNdView.setOnClickListener(null);
    afterSaleNdView = null;
    ordersNdView.setOnClickListener(null);
    ordersNdView = null;
    shipView.setOnClickListener(null);
    shipView = null;
    waitView.setOnClickListener(null);
    waitView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    payView.setOnClickListener(null);
    payView = null;
    ordersDView.setOnClickListener(null);
    ordersDView = null;
    statisticsView.setOnClickListener(null);
    statisticsView = null;
    loanView.setOnClickListener(null);
    loanView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    afterSaleView.setOnClickListener(null);
    afterSaleView = null;
    distributorView.setOnClickListener(null);
    distributorView = null;
    orderDiView.setOnClickListener(null);
    orderDiView = null;
    allView.setOnClickListener(null);
    allView = null;
    // Each listener field declared above has one detach-and-null pair in this method.
    channelView.setOnClickListener(null);
    channelView = null;
  }
}
