/*
 * Binds the order-detail screen's views into FtxMyOrderDetailActivity: recipient and address text,
 * the item list, price and time fields, invoice and message sections, and title-bar parts. Five
 * views get a debounced click listener that forwards to the activity's single onClick:
 * wuliuDetail, quxiaoBtn, fukuanBtn, the back image and fahuo. The constructor depends on the base
 * binding having run first. unbind clears the activity's fields, then the listeners through the
 * references kept here, then calls the base unbind. Each instance supports a single bind and
 * unbind.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;
import com.solnelix.ftx.widgets.MyListView;

public class FtxMyOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are gone.
   */
  private FtxMyOrderDetailActivity activity;

  /**
   * References to the five clickable views are kept so their listeners can be removed after the
   * activity's fields have been nulled.
   */
  private View wuliuDetailView;
  private View quxiaoBtnView;
  private View fukuanBtnView;
  private View titlebarIvBackView;
  private View fahuoView;

  @UiThread
  public FtxMyOrderDetailActivity_ViewBinding(FtxMyOrderDetailActivity target) {
    // Searches the whole decor view, so these ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxMyOrderDetailActivity_ViewBinding(final FtxMyOrderDetailActivity target, View source) {
    // Inherited fields are bound before any of this class's lookups.
    super(target, source);

    this.activity = target;

    View view;
    // Each required lookup throws if the id is missing, and each cast throws if the view has
    // another type. A layout mismatch shows up when the screen opens, not as a null field later.
    target.shouhuorenOrder = Utils.findRequiredViewAsType(source, R.id.shouhuoren_order, "field 'shouhuorenOrder'", TextView.class);
    target.shouhuodizhiOrder = Utils.findRequiredViewAsType(source, R.id.shouhuodizhi_order, "field 'shouhuodizhiOrder'", TextView.class);
    target.dizhiImg = Utils.findRequiredViewAsType(source, R.id.dizhi_img, "field 'dizhiImg'", ImageView.class);
    // wuliuDetail is a layout, not a button, yet it takes part in the same click dispatch as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.wuliu_detail, "field 'wuliuDetail' and method 'onClick'");
    target.wuliuDetail = Utils.castView(view, R.id.wuliu_detail, "field 'wuliuDetail'", LinearLayout.class);
    wuliuDetailView = view;
    // Every listener here forwards the clicked view itself, so the activity must branch on its id
    // to know which of the five was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shangpingDetail = Utils.findRequiredViewAsType(source, R.id.shangping_detail, "field 'shangpingDetail'", LinearLayout.class);
    // The item list is bound as the project's own MyListView type. The cast checks that exact
    // type, so the layout must declare that class and not a plain ListView.
    target.shangpingList = Utils.findRequiredViewAsType(source, R.id.shangping_list, "field 'shangpingList'", MyListView.class);
    target.zongjiageTe = Utils.findRequiredViewAsType(source, R.id.zongjiage_te, "field 'zongjiageTe'", TextView.class);
    target.yunfeiTe = Utils.findRequiredViewAsType(source, R.id.yunfei_te, "field 'yunfeiTe'", TextView.class);
    target.fudouTe = Utils.findRequiredViewAsType(source, R.id.fudou_te, "field 'fudouTe'", TextView.class);
    target.jifenTe = Utils.findRequiredViewAsType(source, R.id.jifen_te, "field 'jifenTe'", TextView.class);
    target.fukuanTe = Utils.findRequiredViewAsType(source, R.id.fukuan_te, "field 'fukuanTe'", TextView.class);
    // quxiaoBtn and fukuanBtn are wired in the same way. Because the debouncing is shared, a tap
    // on one right after a tap on the other can be ignored.
    view = Utils.findRequiredView(source, R.id.quxiao_btn, "field 'quxiaoBtn' and method 'onClick'");
    target.quxiaoBtn = Utils.castView(view, R.id.quxiao_btn, "field 'quxiaoBtn'", Button.class);
    quxiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fukuan_btn, "field 'fukuanBtn' and method 'onClick'");
    target.fukuanBtn = Utils.castView(view, R.id.fukuan_btn, "field 'fukuanBtn'", Button.class);
    fukuanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.zhuangtaiFukuan = Utils.findRequiredViewAsType(source, R.id.zhuangtai_fukuan, "field 'zhuangtaiFukuan'", TextView.class);
    target.dianhuaOrder = Utils.findRequiredViewAsType(source, R.id.dianhua_order, "field 'dianhuaOrder'", TextView.class);
    // orderView, fapiaoView and viewLiuyan are bound as plain View with no cast, so any view type
    // in the layout is accepted for them.
    target.orderView = Utils.findRequiredView(source, R.id.order_view, "field 'orderView'");
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    titlebarIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Title-bar text and image fields are bound here without listeners, and only the back image
    // reacts to clicks.
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.jineBiaohao = Utils.findRequiredViewAsType(source, R.id.jine_biaohao, "field 'jineBiaohao'", TextView.class);
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'orderImg'", ImageView.class);
    target.shopTe = Utils.findRequiredViewAsType(source, R.id.shop_te, "field 'shopTe'", TextView.class);
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", ImageView.class);
    target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    target.xiadanTime = Utils.findRequiredViewAsType(source, R.id.xiadan_time, "field 'xiadanTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.fahuoTime = Utils.findRequiredViewAsType(source, R.id.fahuo_time, "field 'fahuoTime'", TextView.class);
    target.fapiaoView = Utils.findRequiredView(source, R.id.fapiao_view, "field 'fapiaoView'");
    target.fapiaoXinxi = Utils.findRequiredViewAsType(source, R.id.fapiao_xinxi, "field 'fapiaoXinxi'", TextView.class);
    target.fapiaoTaitou = Utils.findRequiredViewAsType(source, R.id.fapiao_taitou, "field 'fapiaoTaitou'", TextView.class);
    target.fapiao = Utils.findRequiredViewAsType(source, R.id.fapiao, "field 'fapiao'", LinearLayout.class);
    target.maijialiuyanOrder = Utils.findRequiredViewAsType(source, R.id.maijialiuyan_order, "field 'maijialiuyanOrder'", TextView.class);
    target.liuyanOrder = Utils.findRequiredViewAsType(source, R.id.liuyan_order, "field 'liuyanOrder'", TextView.class);
    target.liuyanImg = Utils.findRequiredViewAsType(source, R.id.liuyan_img, "field 'liuyanImg'", ImageView.class);
    target.liuyanLayout = Utils.findRequiredViewAsType(source, R.id.liuyan_layout, "field 'liuyanLayout'", RelativeLayout.class);
    target.viewLiuyan = Utils.findRequiredView(source, R.id.view_liuyan, "field 'viewLiuyan'");
    target.dingdansuju = Utils.findRequiredViewAsType(source, R.id.dingdansuju, "field 'dingdansuju'", LinearLayout.class);
    // fahuo is the fifth and last view that forwards clicks to onClick.
    view = Utils.findRequiredView(source, R.id.fahuo, "field 'fahuo' and method 'onClick'");
    target.fahuo = Utils.castView(view, R.id.fahuo, "field 'fahuo'", Button.class);
    fahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.anniu = Utils.findRequiredViewAsType(source, R.id.anniu, "field 'anniu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FtxMyOrderDetailActivity target = this.activity;
    // A repeated unbind throws before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // The activity's references are nulled first so it no longer holds views after unbind, even if
    // the activity outlives its layout.
    target.shouhuorenOrder = null;
    target.shouhuodizhiOrder = null;
    target.dizhiImg = null;
    target.wuliuDetail = null;
    target.shangpingDetail = null;
    target.shangpingList = null;
    target.zongjiageTe = null;
    target.yunfeiTe = null;
    target.fudouTe = null;
    target.jifenTe = null;
    target.fukuanTe = null;
    target.quxiaoBtn = null;
    target.fukuanBtn = null;
    target.zhuangtaiFukuan = null;
    target.dianhuaOrder = null;
    target.orderView = null;
    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.jineBiaohao = null;
    target.orderImg = null;
    target.shopTe = null;
    target.detailImg = null;
    target.titlebarIvRight = null;
    target.titlebarTvRight = null;
    target.xiadanTime = null;
    target.payTime = null;
    target.fahuoTime = null;
    target.fapiaoView = null;
    target.fapiaoXinxi = null;
    target.fapiaoTaitou = null;
    target.fapiao = null;
    target.maijialiuyanOrder = null;
    target.liuyanOrder = null;
    target.liuyanImg = null;
    target.liuyanLayout = null;
    target.viewLiuyan = null;
    target.dingdansuju = null;
    target.fahuo = null;
    target.anniu = null;

    // The listeners are then detached through the references kept in this class, because the
    // activity's copies were just cleared.
    wuliuDetailView.setOnClickListener(null);
    wuliuDetailView = null;
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
    fukuanBtnView.setOnClickListener(null);
    fukuanBtnView = null;
    titlebarIvBackView.setOnClickListener(null);
    titlebarIvBackView = null;
    fahuoView.setOnClickListener(null);
    fahuoView = null;

    // The base cleanup runs last.
    super.unbind();
  }
}
