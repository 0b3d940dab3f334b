/*
 * Binds the views of FtxGoodsContentFragment's layout into the fragment's fields and routes clicks
 * on four layouts to the fragment's onClick, then undoes both. The constructor looks up each view
 * by resource id under the given root and assigns it to the target. It also keeps a private
 * reference to every view that got a click listener. unbind must run once after the constructor:
 * it nulls the target's fields, detaches the four listeners through the kept references, and
 * throws if called again. The layout ids, view types and field names tie this class to the
 * fragment and its XML, so all three must change together.
 */
package com.solnelix.ftx.allbeanskill;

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
import com.solnelix.ftx.view.NoScorllGridView;
import com.solnelix.ftx.view.TimeDownView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FtxGoodsContentFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here marks the binding as already
     * released, which unbind checks first.
     */
    private FtxGoodsContentFragment target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners after the
     * fragment's fields are nulled. For layout_service and layout_store, which have no fragment
     * field, these are the only references.
     */
    private View layoutChooseView;
    private View layoutCommentView;
    private View layoutServiceView;
    private View layoutStoreView;

    @UiThread
    public FtxGoodsContentFragment_ViewBinding(final FtxGoodsContentFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or the view is not of the given
        // class. The quoted text only labels the error message, so a layout change that drops or
        // retypes a view fails here at bind time rather than later with a null.
        target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.SliderLayout, "field 'sliderLayout'", BGABanner.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice, "field 'tvOldPrice'", TextView.class);
        target.tvFare = Utils.findRequiredViewAsType(source, R.id.tv_fare, "field 'tvFare'", TextView.class);
        target.tvNoFare = Utils.findRequiredViewAsType(source, R.id.tv_noFare, "field 'tvNoFare'", TextView.class);
        target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
        // Clickable views are found untyped first so the same instance can be cast into the
        // fragment field and also kept for listener removal; the message names both uses.
        view = Utils.findRequiredView(source, R.id.layout_choose, "field 'layoutChoose' and method 'onClick'");
        target.layoutChoose = Utils.castView(view, R.id.layout_choose, "field 'layoutChoose'", LinearLayout.class);
        layoutChooseView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap reaches onClick once. All four sources share this handler,
        // so the fragment must tell them apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.tvCommentNo = Utils.findRequiredViewAsType(source, R.id.tv_comment_no, "field 'tvCommentNo'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment' and method 'onClick'");
        target.layoutComment = Utils.castView(view, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
        layoutCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
        target.tvTotalGoods = Utils.findRequiredViewAsType(source, R.id.tv_totalGoods, "field 'tvTotalGoods'", TextView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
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
        target.layoutShareGetFubei = Utils.findRequiredViewAsType(source, R.id.layout_share_getFubei, "field 'layoutShareGetFubei'", LinearLayout.class);
        target.tvShareFubei = Utils.findRequiredViewAsType(source, R.id.tv_share_fubei, "field 'tvShareFubei'", TextView.class);
        target.tvFansFubei = Utils.findRequiredViewAsType(source, R.id.tv_fans_fubei, "field 'tvFansFubei'", TextView.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
        // layout_service and layout_store are bound only for clicks: the fragment has no field for
        // them, so no cast type is given and only the local reference below keeps them.
        view = Utils.findRequiredView(source, R.id.layout_service, "method 'onClick'");
        layoutServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_store, "method 'onClick'");
        layoutStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and clearing the field before any teardown makes a second call fail
        // fast with the exception below instead of running the teardown twice.
        FtxGoodsContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the view hierarchy from the fragment, so fragment code that
        // touches these fields after unbind hits a NullPointerException. The set cleared here must
        // match the set assigned in the constructor.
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
        target.layoutShareGetFubei = null;
        target.tvShareFubei = null;
        target.tvFansFubei = null;
        target.tvStock = null;

        // Listeners are removed through the kept references because each one captures target, and
        // leaving them in place would keep the fragment reachable from its views.
        layoutChooseView.setOnClickListener(null);
        layoutChooseView = null;
        layoutCommentView.setOnClickListener(null);
        layoutCommentView = null;
        layoutServiceView.setOnClickListener(null);
        layoutServiceView = null;
        layoutStoreView.setOnClickListener(null);
        layoutStoreView = null;
    }
}
