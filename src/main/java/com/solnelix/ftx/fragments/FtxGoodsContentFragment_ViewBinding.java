/*
 * Connects an FtxGoodsContentFragment to its inflated layout. The constructor looks up each
 * required child view by id, stores it in the fragment's fields, and attaches debouncing click
 * listeners that all forward to the fragment's one onClick method. The six clickable views are
 * also kept in private fields here, so that unbind can detach their listeners later. The
 * constructor must run on the UI thread after the layout is inflated. unbind may be called only
 * once, because it clears target first and throws if target is already cleared.
 */
package com.solnelix.ftx.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.solnelix.ftx.R;
import com.solnelix.ftx.view.CustScrollView;
import com.solnelix.ftx.view.NoScorllGridView;
import com.solnelix.ftx.view.TimeDownView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FtxGoodsContentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private FtxGoodsContentFragment target;

  /**
   * These clickable views are held only so unbind can remove their listeners. The fragment has no
   * field of its own for the last three of them.
   */
  private View layoutChooseView;
  private View layoutCommentView;
  private View moreGoodsView;
  private View layoutCommentAllView;
  private View layoutServiceView;
  private View layoutStoreView;

  /**
   * Each Utils lookup throws and names the quoted field if the id is missing from source or the
   * view has the wrong type. The layout must therefore contain every id listed here, or binding
   * fails at once instead of leaving a null field.
   */
  @UiThread
  public FtxGoodsContentFragment_ViewBinding(final FtxGoodsContentFragment target, View source) {
    this.target = target;

    // Reused for each view that both fills a fragment field and receives a click listener.
    View view;
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.SliderLayout, "field 'sliderLayout'", BGABanner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvFare = Utils.findRequiredViewAsType(source, R.id.tv_fare, "field 'tvFare'", TextView.class);
    target.tvNoFare = Utils.findRequiredViewAsType(source, R.id.tv_noFare, "field 'tvNoFare'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the plain View is also needed, both to attach the listener and for the tracking field that
    // unbind uses.
    view = Utils.findRequiredView(source, R.id.layout_choose, "field 'layoutChoose' and method 'onClick'");
    target.layoutChoose = Utils.castView(view, R.id.layout_choose, "field 'layoutChoose'", LinearLayout.class);
    layoutChooseView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
    // double tap reaches onClick once. The fragment receives the clicked view and can tell the six
    // sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvCommentNo = Utils.findRequiredViewAsType(source, R.id.tv_comment_no, "field 'tvCommentNo'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // The comment row is bound the same way as layout_choose: a typed field for the fragment, plus
    // a raw reference that is kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment' and method 'onClick'");
    target.layoutComment = Utils.castView(view, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    layoutCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvTotalGoods = Utils.findRequiredViewAsType(source, R.id.tv_totalGoods, "field 'tvTotalGoods'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    // The grid is requested as the project's NoScorllGridView, so the layout element under this id
    // must be that class for the cast to succeed.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScorllGridView.class);
    target.ivSpecial = Utils.findRequiredViewAsType(source, R.id.iv_special, "field 'ivSpecial'", ImageView.class);
    target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tvSpecial'", TextView.class);
    target.layoutSpecial = Utils.findRequiredViewAsType(source, R.id.layout_special, "field 'layoutSpecial'", LinearLayout.class);
    target.layoutOrdinaryPrice = Utils.findRequiredViewAsType(source, R.id.layout_ordinaryPrice, "field 'layoutOrdinaryPrice'", LinearLayout.class);
    target.tvPriceP = Utils.findRequiredViewAsType(source, R.id.tv_price_p, "field 'tvPriceP'", TextView.class);
    target.tvOldPriceP = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice_p, "field 'tvOldPriceP'", TextView.class);
    target.tvLeftP = Utils.findRequiredViewAsType(source, R.id.tv_left_p, "field 'tvLeftP'", TextView.class);
    target.layoutPanicBuying = Utils.findRequiredViewAsType(source, R.id.layout_panicBuying, "field 'layoutPanicBuying'", LinearLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tvTotalNum'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvAlreadyNum = Utils.findRequiredViewAsType(source, R.id.tv_alreadyNum, "field 'tvAlreadyNum'", TextView.class);
    target.tvLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_leftNum, "field 'tvLeftNum'", TextView.class);
    target.layoutSeckill = Utils.findRequiredViewAsType(source, R.id.layout_seckill, "field 'layoutSeckill'", LinearLayout.class);
    target.tvPriceG = Utils.findRequiredViewAsType(source, R.id.tv_price_g, "field 'tvPriceG'", TextView.class);
    target.tvNumG = Utils.findRequiredViewAsType(source, R.id.tv_num_g, "field 'tvNumG'", TextView.class);
    target.timedownview = Utils.findRequiredViewAsType(source, R.id.timedownview, "field 'timedownview'", TimeDownView.class);
    target.layoutGroupBuy = Utils.findRequiredViewAsType(source, R.id.layout_groupBuy, "field 'layoutGroupBuy'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.layoutFare = Utils.findRequiredViewAsType(source, R.id.layout_fare, "field 'layoutFare'", LinearLayout.class);
    target.tvShareFubei = Utils.findRequiredViewAsType(source, R.id.tv_share_fubei, "field 'tvShareFubei'", TextView.class);
    target.tvFansFubei = Utils.findRequiredViewAsType(source, R.id.tv_fans_fubei, "field 'tvFansFubei'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvFudoAndCashPrice = Utils.findRequiredViewAsType(source, R.id.tv_fudo_and_cash_price, "field 'tvFudoAndCashPrice'", TextView.class);
    target.tvAllCashPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_cash_price, "field 'tvAllCashPrice'", TextView.class);
    target.tvAllFuyuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_fuyuan_price, "field 'tvAllFuyuanPrice'", TextView.class);
    target.tvFudoFuyuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_fudo_and_fuyuan_price, "field 'tvFudoFuyuanPrice'", TextView.class);
    // The outer scroll container must be a CustScrollView, not a plain ScrollView, or the type
    // check throws.
    target.custScrollView = Utils.findRequiredViewAsType(source, R.id.CustScrollView, "field 'custScrollView'", CustScrollView.class);
    // topView is fetched with findRequiredView and no cast, so any View type at top_view is
    // accepted.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.layoutShareGetFubei = Utils.findRequiredViewAsType(source, R.id.layout_share_getFubei, "field 'layoutShareGetFubei'", LinearLayout.class);
    // moreGoods is both a TextView field and a click source, so it also goes through the
    // find-then-cast path.
    view = Utils.findRequiredView(source, R.id.more_goods, "field 'moreGoods' and method 'onClick'");
    target.moreGoods = Utils.castView(view, R.id.more_goods, "field 'moreGoods'", TextView.class);
    moreGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_comment_all, layout_service and layout_store only get a click listener and fill no
    // fragment field. The fragment can reach them only through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.layout_comment_all, "method 'onClick'");
    layoutCommentAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service, "method 'onClick'");
    layoutServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_store, "method 'onClick'");
    layoutStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and the field is nulled before any cleanup, so a second call
    // throws at the check instead of clearing a fragment that has already been released.
    FtxGoodsContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view tree. The views can
    // then be collected after the fragment's view is destroyed, even while the fragment instance
    // stays alive.
    target.sliderLayout = null;
    target.indicator = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvFare = null;
    target.tvNoFare = null;
    target.tvChoose = null;
    target.layoutChoose = null;
    target.tvCommentNum = null;
    target.tvCommentNo = null;
    target.ivAvatar = null;
    target.tvComment = null;
    target.layoutComment = null;
    target.tvStore = null;
    target.tvTotalGoods = null;
    target.tvSales = null;
    target.gridView = null;
    target.ivSpecial = null;
    target.tvSpecial = null;
    target.layoutSpecial = null;
    target.layoutOrdinaryPrice = null;
    target.tvPriceP = null;
    target.tvOldPriceP = null;
    target.tvLeftP = null;
    target.layoutPanicBuying = null;
    target.tvTotalNum = null;
    target.progressBar = null;
    target.tvAlreadyNum = null;
    target.tvLeftNum = null;
    target.layoutSeckill = null;
    target.tvPriceG = null;
    target.tvNumG = null;
    target.timedownview = null;
    target.layoutGroupBuy = null;
    target.tvDesc = null;
    target.layoutFare = null;
    target.tvShareFubei = null;
    target.tvFansFubei = null;
    target.tvStock = null;
    target.tvFudoAndCashPrice = null;
    target.tvAllCashPrice = null;
    target.tvAllFuyuanPrice = null;
    target.tvFudoFuyuanPrice = null;
    target.custScrollView = null;
    target.topView = null;
    target.layoutShareGetFubei = null;
    target.moreGoods = null;

    // Listeners are removed because each anonymous listener captures target. If they were left in
    // place, the views would keep the fragment reachable. Each tracked view is then nulled so this
    // binder holds no view either.
    layoutChooseView.setOnClickListener(null);
    layoutChooseView = null;
    layoutCommentView.setOnClickListener(null);
    layoutCommentView = null;
    moreGoodsView.setOnClickListener(null);
    moreGoodsView = null;
    layoutCommentAllView.setOnClickListener(null);
    layoutCommentAllView = null;
    layoutServiceView.setOnClickListener(null);
    layoutServiceView = null;
    layoutStoreView.setOnClickListener(null);
    layoutStoreView = null;
  }
}
