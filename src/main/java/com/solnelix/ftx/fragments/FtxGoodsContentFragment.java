/*
 * Fills the upper half of a goods detail screen. After the views are bound, the host activity
 * passes a FtxGoodsDetail to showDetail. That call fills the image banner, prices, shipping,
 * comment preview, shop figures and the panel for the goods type, then starts a request whose
 * results fill the recommendation grid. The four price-option labels act as a single choice:
 * setupPriceOptions shows and preselects them, and updatePriceText turns the selection into
 * priceType and the price labels. Several calls cast the host to FtxGoodsDetailsActivity or
 * MeiqiaBaseActivity, so the fragment only works inside such an activity. The seckill countdown
 * timer lives until onDestroyView cancels it.
 */
package com.solnelix.ftx.fragments;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.previewlibrary.PhotoActivity;
import com.previewlibrary.ThumbViewInfo;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxGoodsCommentActivity;
import com.solnelix.ftx.activitys.FtxGoodsDetailsActivity;
import com.solnelix.ftx.activitys.FtxMerchantDetailActivity;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.models.FtxGoodsDetail;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.MeiqiaBaseActivity;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.TextUtils;
import com.solnelix.ftx.utils.Utils;
import com.solnelix.ftx.utils.immerseBarUtils;
import com.solnelix.ftx.view.CustScrollView;
import com.solnelix.ftx.view.NoScorllGridView;
import com.solnelix.ftx.view.TimeDownView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxGoodsContentFragment extends BaseFragment implements BGABanner.Adapter<ImageView,String> {

    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.layout_choose)
    LinearLayout layoutChoose;
    @BindView(R.id.tv_fare)
    TextView tvFare;
    LinearLayout layoutFare;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_oldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.SliderLayout)
    BGABanner sliderLayout;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.iv_special)
    ImageView ivSpecial;
    @BindView(R.id.tv_special)
    TextView tvSpecial;
    @BindView(R.id.tv_noFare)
    TextView tvNoFare;
    @BindView(R.id.layout_special)
    LinearLayout layoutSpecial;
    @BindView(R.id.CustScrollView)
    CustScrollView custScrollView;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_totalGoods)
    TextView tvTotalGoods;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_leftNum)
    TextView tvLeftNum;
    @BindView(R.id.tv_alreadyNum)
    TextView tvAlreadyNum;
    @BindView(R.id.tv_totalNum)
    TextView tvTotalNum;
    @BindView(R.id.timedownview)
    TimeDownView timedownview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_left_p)
    TextView tvLeftP;
    @BindView(R.id.tv_oldPrice_p)
    TextView tvOldPriceP;
    @BindView(R.id.tv_price_p)
    TextView tvPriceP;
    @BindView(R.id.layout_panicBuying)
    LinearLayout layoutPanicBuying;
    @BindView(R.id.tv_num_g)
    TextView tvNumG;
    @BindView(R.id.tv_price_g)
    TextView tvPriceG;
    @BindView(R.id.layout_groupBuy)
    LinearLayout layoutGroupBuy;
    @BindView(R.id.layout_ordinaryPrice)
    LinearLayout layoutOrdinaryPrice;
    @BindView(R.id.layout_seckill)
    LinearLayout layoutSeckill;
    @BindView(R.id.gridView)
    NoScorllGridView gridView;
    @BindView(R.id.more_goods)
    TextView moreGoods;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_share_fubei)
    TextView tvShareFubei;
    @BindView(R.id.tv_fans_fubei)
    TextView tvFansFubei;
    @BindView(R.id.layout_share_getFubei)
    LinearLayout layoutShareGetFubei;
    @BindView(R.id.tv_comment_no)
    TextView tvCommentNo;

    /**
     * Stays null until showDetail runs; the store and comment click cases check for that before
     * using it.
     */
    FtxGoodsDetail goodsDetail;
    /**
     * Renders goodsList, which loadRecommendGoods fills after the request returns, so the adapter
     * and the list must stay the same instance.
     */
    QuickAdapter<FtxGoods> goodsAdapter;
    @BindView(R.id.tv_all_fuyuan_price)
    TextView tvAllFuyuanPrice;
    @BindView(R.id.tv_fudo_and_cash_price)
    TextView tvFudoAndCashPrice;
    @BindView(R.id.tv_fudo_and_fuyuan_price)
    TextView tvFudoFuyuanPrice;
    @BindView(R.id.tv_all_cash_price)
    TextView tvAllCashPrice;


    // 商品图片
    ArrayList<String> imageUrls;
    // 商品推荐
    ArrayList<FtxGoods> goodsList = new ArrayList<>();

    /**
     * Created only for goods type 2 with a positive countdown, so it may stay null; onDestroyView
     * cancels it if set.
     */
    CountDownTimer countDownTimer;

    /**
     * 选中的价格方式：1福豆+现金，2全福元，3全现金，4福元+福豆，-1未选
     */
    public int priceType = -1;


    /**
     * Built in the same order as imageUrls, so a banner position also indexes the matching preview
     * entry.
     */
    private ArrayList<ThumbViewInfo> thumbInfos = new ArrayList<>();


    public FtxGoodsContentFragment() {
        // showDetail only appends to this list and to thumbInfos; nothing shown here clears either
        // one.
        imageUrls = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment framework attaches the returned view itself.
        View contentView = inflater.inflate(R.layout.ftx_fragment_goodsdetails_content, null);
        // Keeps the Unbinder in the field (from BaseFragment) that onDestroyView uses to release
        // the bindings.
        unbinder = ButterKnife.bind(this, contentView);

        // Must follow bind, because initViews touches bound views such as tvOldPrice and gridView.
        initViews();

        return contentView;
    }

    private void initViews() {
        // Strike-through is added to the paint flags already set.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Each grid cell shows the cover, name and one price taken from the matching FtxGoods in
        // goodsList.
        goodsAdapter = new QuickAdapter<FtxGoods>(mContext, R.layout.ftx_layout_goodsdetails_griditem, goodsList) {
            @Override
            protected void convert(AdapterViewHolder viewHolder, FtxGoods goods, int position) {
                // An empty or missing cover leaves the image view as it is; otherwise the image is
                // resized to 80dp square, converted to pixels.
                if (StringUtils.notNullOrEmpty(goods.getCover()))
                    Picasso.with(getActivity()).load(goods.getCover()).placeholder(R.mipmap.img_defualt)
                            .error(R.mipmap.img_defualt).resize(DensityUtil.dip2px(mContext, 80), DensityUtil.dip2px(mContext, 80))
                            .into((ImageView) viewHolder.getView(R.id.iv_img));
                viewHolder.setText(R.id.tv_name, goods.getName());

                Log.d("lchfix", "item item item  getPrice_without_fu=" + goods.getPrice_without_fu());
                Log.d("lchfix", "item item item  getPrice_without_fu=" + goods.getName());
                // Only the exact string "0" falls back to getPrice. For example, price_without_fu
                // "0" with price "59" shows ￥59, while price_without_fu "39" shows ￥39.
                if ("0".equals(goods.getPrice_without_fu())) {
                    viewHolder.setText(R.id.tv_price, "￥" + goods.getPrice());

                } else {
                    viewHolder.setText(R.id.tv_price, "￥" + goods.getPrice_without_fu());

                }

            }
        };
        gridView.setAdapter(goodsAdapter);
        // The click position indexes goodsList directly, which holds because the adapter renders
        // that same list.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext, FtxGoodsDetailsActivity.class)
                        .putExtra("goods_id", goodsList.get(position).getId()));
            }
        });
        // Both focus flags are cleared so the grid cannot take focus at all.
        gridView.setFocusable(false);
        gridView.setFocusableInTouchMode(false);

        // The share-for-reward panel is shown only when the host reports a user. The panel is
        // never hidden here, so its XML visibility applies otherwise.
        if (((FtxGoodsDetailsActivity) getActivity()).getUserInfo() != null) {
            layoutShareGetFubei.setVisibility(View.VISIBLE);
        }
        // Passes topView to the status-bar helper so the content sits correctly under the
        // immersive status bar.
        immerseBarUtils.setStatusBarView(getActivity(), topView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound fields. Cancelling the timer afterwards stops
        // further ticks from writing to tvSpecial once the view is gone.
        unbinder.unbind();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers the case where the banner field is no longer bound.
        if (null != sliderLayout) {
            sliderLayout.stopAutoPlay();//停止轮播
        }

    }

    @OnClick({R.id.layout_choose, R.id.layout_service, R.id.layout_store, R.id.layout_comment, R.id.layout_comment_all,
            R.id.more_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            // Delegates to the host activity, which owns the add-to-cart popup.
            case R.id.layout_choose:
                ((FtxGoodsDetailsActivity) getActivity()).showAddCartPopup();
                break;
            // Assumes the host also extends MeiqiaBaseActivity, which supplies the
            // customer-service conversation.
            case R.id.layout_service:
                ((MeiqiaBaseActivity) getActivity()).conversationWrapper();
                break;
            case R.id.layout_store:
                // Before showDetail has run there is no shop id, so the tap does nothing.
                if (goodsDetail != null) getActivity().startActivity(new Intent(getActivity(), FtxMerchantDetailActivity.class)
                        .putExtra("shop_id", goodsDetail.getShop_id()));
                break;
            // Both comment areas fall through to the same screen, keyed by the goods id.
            case R.id.layout_comment:
            case R.id.layout_comment_all:
                if (goodsDetail != null) getActivity().startActivity(new Intent(getActivity(), FtxGoodsCommentActivity.class)
                        .putExtra("goods_id", goodsDetail.getId()));
                break;
            // Collapses the host's drag layout first, then asks the details fragment to show its
            // recommendation section.
            case R.id.more_goods:
                ((FtxGoodsDetailsActivity) getActivity()).getDragLayout().collapse();
                ((FtxGoodsDetailsActivity) getActivity()).getDetailsFragment().showRecommend();
                break;
        }
    }

    /**
     * Entry point from the host once the detail is loaded. It stores the detail before anything
     * else, because loadRecommendGoods and updatePriceText read the field rather than the
     * parameter.
     */
    public void showDetail(FtxGoodsDetail goodsDetail) {
        this.goodsDetail = goodsDetail;

        tvName.setText(goodsDetail.getName());
        tvDesc.setText(goodsDetail.getIntro());
        tvPrice.setText("￥" + goodsDetail.getPrice());
        tvOldPrice.setText("￥" + goodsDetail.getOld_price());
        // The album is assumed to be non-null. Each URL goes to both the banner list and the
        // preview list, in the same order.
        List<String> imageList = goodsDetail.getAlbum();
        for (int i = 0; i < imageList.size(); i++) {
            thumbInfos.add(new ThumbViewInfo(imageList.get(i))); // 放入预览的List;
            imageUrls.add(imageList.get(i));
        }
        // With one image or none, autoplay stays off, so a single image does not cycle onto
        // itself.
        sliderLayout.setAutoPlayAble(imageList.size() > 1);// 设置是否开启自动播放
        sliderLayout.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Opens the full-screen preview at the tapped index, relying on thumbInfos and the
                // banner sharing the same order.
                PhotoActivity.startActivity(getActivity(), thumbInfos, position);
            }
        });
        // The adapter is set before setData so fillBannerItem is available when the banner builds
        // its pages.
        sliderLayout.setAdapter(this);
        sliderLayout.setAutoPlayInterval(3 * 1000);// 设置页面切换间隔时间
        // The second argument is the list of per-page tips; null means none are shown.
        sliderLayout.setData(imageUrls, null);
        // The counter starts at the first image. With an empty album it reads "1/0".
        indicator.setText("1/" + imageList.size());

        // 滚动图
        sliderLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Pages are zero-based, hence the +1. The null check skips updates when a callback
                // arrives after the views were unbound.
                if (indicator != null)
                    indicator.setText(i + 1 + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // A zero shipping fee hides the fee text and shows tvNoFare instead.
        if (goodsDetail.getShip_fee() == 0) {
            tvFare.setVisibility(View.GONE);
            tvNoFare.setVisibility(View.VISIBLE);
        } else {
            tvFare.setVisibility(View.VISIBLE);
            tvFare.setText("邮费：￥" + goodsDetail.getShip_fee());
            tvNoFare.setVisibility(View.GONE);
        }

        // A non-empty sales string shows tvNoFare and overrides its text even when there is a
        // shipping fee. The string is assumed to be non-null.
        if (goodsDetail.getSales_str().length() > 0) {
            tvNoFare.setVisibility(View.VISIBLE);
            tvNoFare.setText(goodsDetail.getSales_str());
        }

        // With no comments a placeholder replaces the comment block. Otherwise, only the first
        // comment in the list is previewed, if the list has any entries.
        if (goodsDetail.getComment_count() == 0) {
            tvCommentNo.setVisibility(View.VISIBLE);
            layoutComment.setVisibility(View.GONE);
        } else {
            tvCommentNo.setVisibility(View.GONE);
            layoutComment.setVisibility(View.VISIBLE);
            if (goodsDetail.getComment().size() > 0) {
                String url = goodsDetail.getComment().get(0).getUser_avatar();
                // Picasso rejects an empty path, so a missing avatar is swapped for a non-empty
                // string that fails to load and falls through to the error image.
                if (url == null || url.length() == 0) url = "nourl";
                Picasso.with(mContext).load(url).error(R.mipmap.img_defualt).placeholder(R.mipmap.img_defualt)
                        .resize(DensityUtil.dip2px(mContext, 50), DensityUtil.dip2px(mContext, 50))
                        .into(ivAvatar);
                tvComment.setText(goodsDetail.getComment().get(0).getContent());
            }
        }
        // The count label is set in both branches.
        tvCommentNum.setText("评论(" + goodsDetail.getComment_count() + ")");

        tvStore.setText(goodsDetail.getShop_name());
        tvTotalGoods.setText("商品数量");
        // Only the number between the two labels is styled by TextUtils.setTextStyle; the
        // surrounding words stay plain.
        tvTotalGoods.append(TextUtils.setTextStyle(goodsDetail.getShop_goods_count()));
        tvTotalGoods.append("件");
        tvSales.setText("已售此商品数量");
        tvSales.append(TextUtils.setTextStyle("" + goodsDetail.getSales()));
        tvSales.append("件");

        // Joins the attribute keys with "、". For keys A, B and C, the loop appends A, then "、"
        // (since 1 < 3), then B and "、", then C, with no separator after the last key.
        if (goodsDetail.getAttr() != null && goodsDetail.getAttr().size() > 0) {
            tvChoose.setText("选择商品");
            for (int i = 0; i < goodsDetail.getAttr().size(); i++) {
                tvChoose.append(goodsDetail.getAttr().get(i).getKey());
                if (i + 1 < goodsDetail.getAttr().size())
                    tvChoose.append("、");
            }
        } else {
            tvChoose.setText("选择商品数量");
        }

        // Must run after this.goodsDetail is assigned, because the request reads its category and
        // shop ids.
        loadRecommendGoods();

        // The generic stock line; the seckill branch below replaces it with the remaining-quantity
        // text.
        tvStock.setText("库存:" + goodsDetail.getStocks());

        // 处理显示特价商品
        switch (goodsDetail.getGoods_type()) {
            // The progress is an integer percentage of sold against total. For example, 3 sold of
            // 500 gives 300 / 500 = 0; since something has sold, it is raised to 1 so the bar is
            // not empty.
            case 1:// 1元抢购
                layoutSpecial.setVisibility(View.VISIBLE);
                layoutSeckill.setVisibility(View.VISIBLE);
                ivSpecial.setImageResource(R.mipmap.ic_panicbuying);
                tvPrice.setText("￥1.00");
                tvSpecial.setText("一元抢购，余" + goodsDetail.getSurplus_quantity() + "人次");
                tvLeftNum.setText("余" + goodsDetail.getSurplus_quantity() + "人次");
                tvAlreadyNum.setText(goodsDetail.getSale_quantity() + "人次参与");
                tvTotalNum.setText("总共需" + goodsDetail.getMax_quantity() + "人次参与");
                int percent = goodsDetail.getSale_quantity() * 100 / goodsDetail.getMax_quantity();
                if (percent == 0 && goodsDetail.getSale_quantity() != 0)
                    percent = 1;
                progressBar.setProgress(percent);
                break;
            // The seckill case swaps the ordinary price row for the panic-buying panel. It shows a
            // zeroed countdown until the timer's first tick.
            case 2:// 秒杀
                layoutSpecial.setVisibility(View.VISIBLE);
                layoutPanicBuying.setVisibility(View.VISIBLE);
                ivSpecial.setImageResource(R.mipmap.ic_seckill);
                layoutOrdinaryPrice.setVisibility(View.GONE);
                tvOldPriceP.setText("￥" + goodsDetail.getOld_price());
                // Same as above: strike-through is added to tvOldPriceP's paint flags.
                tvOldPriceP.getPaint().setFlags(tvOldPriceP.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvSpecial.setText("抢购结束倒计时：" + "00:00:00");
                tvLeftP.setText("仅剩" + goodsDetail.getSurplus_quantity() + "件");
                tvPriceP.setText("抢购价　￥");
                // The stock line copies the "only N left" text so both show the same quantity.
                tvStock.setText(tvLeftP.getText());
                // 倒计时
                if (goodsDetail.getCountdown() > 0) {
                    // The countdown is in seconds and is scaled to milliseconds, with one tick per
                    // second. Without a positive countdown, no timer is created and the zeroed
                    // text stays.
                    countDownTimer = new CountDownTimer(goodsDetail.getCountdown() * 1000, 1000) {
                        @Override
                        public void onTick(long l) {
                            // Splits the remaining milliseconds into hours, minutes and seconds,
                            // each zero-padded to two digits. For example, 3,725,000 ms gives hour
                            // 1, remainder 125,000 gives minute 2, and remainder 5,000 gives
                            // second 5, shown as 01:02:05.
                            long hour = l / (1000 * 60 * 60);
                            long minute = l % (1000 * 60 * 60) / (1000 * 60);
                            long seconds = l % (1000 * 60 * 60) % (1000 * 60) / 1000;
                            String hours = hour < 10 ? "0" + hour : "" + hour;
                            String minutes = minute < 10 ? "0" + minute : "" + minute;
                            String second = seconds < 10 ? "0" + seconds : "" + seconds;
                            tvSpecial.setText("抢购结束倒计时：" + hours + ":" + minutes + ":" + second);
                        }

                        @Override
                        public void onFinish() {
                            // Replaces the clock with the ended message once the countdown reaches
                            // zero.
                            tvSpecial.setText("抢购结束");
                        }
                    };
                    countDownTimer.start();
                }
                break;
            // The group-buy case hides the main price and shows the group panel with its sales
            // count and day/hour/minute/second countdown.
            case 3:// 团购
                tvPriceG.setText(goodsDetail.getPrice());
                tvNumG.setText("已售" + goodsDetail.getSales() + "件");
                tvPrice.setVisibility(View.GONE);
                layoutGroupBuy.setVisibility(View.VISIBLE);
                // Splits the countdown seconds into days, hours, minutes and seconds. For example,
                // 93,784 s gives 26 whole hours, so 1 day and 2 hours; the leftover 184 s gives 3
                // minutes and 4 seconds.
                long time = goodsDetail.getCountdown() / 3600;
                int[] nums = new int[]{(int) (time / 24), (int) (time % 24), (int) (goodsDetail.getCountdown() % 3600 / 60),
                        (int) (goodsDetail.getCountdown() % 3600 % 60)};
                timedownview.setTimes(nums);
                // Starts the view's countdown only if it is not already running, so a second call
                // only resets the values.
                if (!timedownview.isRunning())
                    timedownview.run();
                break;
            default:
                break;
        }

        // Ordinary goods (type 0) always keep the option bar enabled. Special goods disable it
        // when the detail marks them invalid.
        if (goodsDetail.getGoods_type() != 0 && goodsDetail.getIs_valid() == 0) {// 不可买，禁用选择配置条
            layoutChoose.setEnabled(false);
        } else {// 可买，启用
            layoutChoose.setEnabled(true);
        }

        tvShareFubei.setText("分享商品最多得" + goodsDetail.getFubei_share_goods() + "福贝");
        tvFansFubei.setText("推广会员最多得" + goodsDetail.getFubei_fans1() + "福贝");


        // Runs last because updatePriceText rewrites tvPrice when an option is selected, which
        // replaces the type 1 "￥1.00", and it always rewrites tvPriceG and tvPriceP.
        setupPriceOptions(goodsDetail);
    }

    /**
     * Each option is shown only when its amount is a positive number. These lines only ever make
     * options visible, never hide them. The amounts are numeric strings, and Float.parseFloat
     * throws on text that is not a number.
     */
    private void setupPriceOptions(FtxGoodsDetail goodsDetail) {
        if (goodsDetail.getMax_point() != null && Float.parseFloat(goodsDetail.getMax_point()) > 0)
            tvAllFuyuanPrice.setVisibility(View.VISIBLE);
        if (goodsDetail.getMax_fu() != null && Float.parseFloat(goodsDetail.getMax_fu()) > 0)
            tvFudoAndCashPrice.setVisibility(View.VISIBLE);
        if (goodsDetail.getPrice() != null && Float.parseFloat(goodsDetail.getPrice()) > 0)
            tvAllCashPrice.setVisibility(View.VISIBLE);
        if (goodsDetail.getFu_price2() != null && Float.parseFloat(goodsDetail.getFu_price2()) > 0 && goodsDetail.getPoint_price2() != null && Float.parseFloat(goodsDetail.getPoint_price2()) > 0)
            tvFudoFuyuanPrice.setVisibility(View.VISIBLE);

        // Preselects the first visible option in this priority: fudou plus cash, all cash, all
        // fuyuan, fuyuan plus fudou. This order differs from the priceType numbering.
        if (tvFudoAndCashPrice.getVisibility() == View.VISIBLE)
            tvFudoAndCashPrice.setSelected(true);
        else if (tvAllCashPrice.getVisibility() == View.VISIBLE)
            tvAllCashPrice.setSelected(true);
        else if (tvAllFuyuanPrice.getVisibility() == View.VISIBLE)
            tvAllFuyuanPrice.setSelected(true);
        else if (tvFudoFuyuanPrice.getVisibility() == View.VISIBLE)
            tvFudoFuyuanPrice.setSelected(true);

        updatePriceText();

        // One shared listener makes the four labels exclusive: it clears every selection, then
        // selects only the tapped label.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAllFuyuanPrice.setSelected(false);
                tvFudoAndCashPrice.setSelected(false);
                tvAllCashPrice.setSelected(false);
                tvFudoFuyuanPrice.setSelected(false);
                view.setSelected(true);
                // priceType is updated before the activity is told, so refreshPrice sees the new
                // choice.
                updatePriceText();
                ((FtxGoodsDetailsActivity) getActivity()).refreshPrice();
            }
        };

        tvAllFuyuanPrice.setOnClickListener(listener);
        tvFudoAndCashPrice.setOnClickListener(listener);
        tvAllCashPrice.setOnClickListener(listener);
        tvFudoFuyuanPrice.setOnClickListener(listener);

    }

    /**
     * Maps the selected label to priceType and writes the matching price into tvPrice. If nothing
     * is selected, priceType and tvPrice keep their previous values.
     */
    public void updatePriceText() {
        if (tvFudoAndCashPrice.isSelected()) {
            priceType = 1;
            tvPrice.setText("￥" + Utils.getRoundBigDecimal(goodsDetail.getPrice_without_fu()) + " + " + Utils.getRoundBigDecimal(goodsDetail.getMax_fu()) + "福豆");
        } else if (tvAllFuyuanPrice.isSelected()) {
            priceType = 2;
            tvPrice.setText(Utils.getRoundBigDecimal(goodsDetail.getMax_point()) + "福元");
        } else if (tvAllCashPrice.isSelected()) {
            priceType = 3;
            tvPrice.setText("￥" + Utils.getRoundBigDecimal(goodsDetail.getPrice()));
        } else if (tvFudoFuyuanPrice.isSelected()) {
            priceType = 4;
            tvPrice.setText(Utils.getRoundBigDecimal(goodsDetail.getPoint_price2()) + "福元 + " + Utils.getRoundBigDecimal(goodsDetail.getFu_price2()) + "福豆");
        }
        // Copies the chosen price into the group-buy label and into the seckill label, where it is
        // enlarged 1.5 times after a fixed prefix.
        tvPriceG.setText(tvPrice.getText());
        tvPriceP.setText("抢购价　");
        tvPriceP.append(TextUtils.setTextStyle(tvPrice.getText() + "　", 1.5F));
    }

    /**
     * Asynchronously fetches goods from the same category and shop, then adds at most four of them
     * to the grid list.
     */
    private void loadRecommendGoods() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", goodsDetail.getCategory_id());
        params.put("shop_id", goodsDetail.getShop_id());
        mActivity.mFtx2Api.getGoodsList(params).enqueue(new Callback<ListResponse<FtxGoods>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxGoods>> call, Response<ListResponse<FtxGoods>> response) {
                // The request counts as successful only when HTTP succeeds and errno equals the
                // ordinal of Ftx2Api.ERRNO.SUCCESS.
                if (response.isSuccessful() && response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                    // Caps the list at four items. For example, 7 results add the first 4, and 3
                    // results add all 3.
                    if (response.body().getResult().size() > 4) {
                        for (int i = 0; i < 4; i++) {
                            goodsList.add(response.body().getResult().get(i));
                        }
                    } else {
                        goodsList.addAll(response.body().getResult());
                    }
                    // Without this notify, the grid would keep showing its old, empty data.
                    goodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ListResponse<FtxGoods>> call, Throwable t) {
                // A failure is only logged, so the grid stays empty.
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    /**
     * 计算缩略图的位置
     */
    private void updateThumbBounds() {
        // Every thumbnail receives the same rectangle, the banner's on-screen area, since all
        // album images share one banner.
        for (int i = 0; i < thumbInfos.size(); i++) {
            Rect bounds = new Rect();
            sliderLayout.getGlobalVisibleRect(bounds);
            // Sets the top to the bottom minus the full banner height, so a partly scrolled-off
            // banner still gives a full-size rectangle for the preview animation.
            bounds.set(bounds.left, bounds.bottom - sliderLayout.getHeight(), bounds.right, bounds.bottom);
            Toast.makeText(mContext,"服务器忙="+bounds,Toast.LENGTH_SHORT).show();
            thumbInfos.get(i).setBounds(bounds);
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // FIT_CENTER shows the whole image without cropping. Passing the fragment to Glide ties
        // the load to the fragment's lifecycle.
        itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        com.bumptech.glide.Glide.with(this).load(model).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).into(itemView);
    }

    /**
     * Exposes the scroll view so the host activity can work with this fragment's scrolling
     * content.
     */
    public CustScrollView getCustScrollView() {
        return custScrollView;
    }


}
