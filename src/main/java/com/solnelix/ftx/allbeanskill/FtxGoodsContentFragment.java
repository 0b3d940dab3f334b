/*
 * Fills the product-detail content pane from one FtxGoodsDetail: the image banner, prices, comment
 * preview, attribute prompt, shop figures and a grid of related goods. onCreateView binds the
 * views and prepares the grid, and bindGoodsDetail must be called afterwards with the loaded
 * detail, because it writes straight into the bound views and stores the detail that the click
 * handler and loadRelatedGoods later read. A switch on the goods type then shows one of three
 * special-sale layouts, two of which run a countdown. The host activity is cast to
 * FtxGoodsDetailsActivity and MeiqiaBaseActivity, so it must be both.
 */
package com.solnelix.ftx.allbeanskill;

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

import com.bumptech.glide.Glide;
import com.previewlibrary.PhotoActivity;
import com.previewlibrary.ThumbViewInfo;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxGoodsCommentActivity;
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
import com.solnelix.ftx.view.NoScorllGridView;
import com.solnelix.ftx.view.TimeDownView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own banner adapter, so the banner calls fillBannerItem for each album URL passed to
 * setData in bindGoodsDetail.
 */
public class FtxGoodsContentFragment extends BaseFragment implements
        BGABanner.Adapter<ImageView, String> {

    @BindView(R.id.SliderLayout)
    BGABanner sliderLayout;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_oldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_fare)
    TextView tvFare;
    @BindView(R.id.tv_noFare)
    TextView tvNoFare;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_totalGoods)
    TextView tvTotalGoods;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.layout_fare)
    LinearLayout layoutFare;
    @BindView(R.id.gridView)
    NoScorllGridView gridView;
    @BindView(R.id.tv_special)
    TextView tvSpecial;
    @BindView(R.id.iv_special)
    ImageView ivSpecial;
    @BindView(R.id.layout_special)
    LinearLayout layoutSpecial;    @BindView(R.id.tv_leftNum)
    TextView tvLeftNum;
    @BindView(R.id.layout_seckill)
    LinearLayout layoutSeckill;

    @BindView(R.id.tv_oldPrice_p)
    TextView tvOldPriceP;    @BindView(R.id.tv_alreadyNum)
    TextView tvAlreadyNum;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_left_p)
    TextView tvLeftP;
    @BindView(R.id.tv_totalNum)
    TextView tvTotalNum;

    @BindView(R.id.layout_panicBuying)
    LinearLayout layoutPanicBuying;

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.layout_choose)
    LinearLayout layoutChoose;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.tv_num_g)
    TextView tvNumG;
    @BindView(R.id.layout_groupBuy)
    LinearLayout layoutGroupBuy;
    @BindView(R.id.tv_share_fubei)
    TextView tvShareFubei;
    @BindView(R.id.layout_share_getFubei)
    LinearLayout layoutShareGetFubei;
    @BindView(R.id.tv_fans_fubei)
    TextView tvFansFubei;
    @BindView(R.id.timedownview)
    TimeDownView timedownview;
    @BindView(R.id.tv_price_g)
    TextView tvPriceG;
    @BindView(R.id.tv_price_p)
    TextView tvPriceP;
    @BindView(R.id.layout_ordinaryPrice)
    LinearLayout layoutOrdinaryPrice;    ArrayList<FtxGoods> relatedGoods = new ArrayList<>();
    /**
     * Holds the same relatedGoods list instance, so adding to that list and calling
     * notifyDataSetChanged is enough to refresh the grid.
     */
    QuickAdapter<FtxGoods> goodsAdapter;
    @BindView(R.id.tv_comment_no)
    TextView tvCommentNo;
    /**
     * Kept index-aligned with albumUrls so a banner click position opens the matching image in the
     * photo viewer.
     */
    private ArrayList<ThumbViewInfo> thumbInfos=new ArrayList<>();    ArrayList<String> albumUrls = new ArrayList<>();
    /**
     * Null until bindGoodsDetail runs; the comment and store clicks check it so taps before
     * loading do nothing.
     */
    FtxGoodsDetail goodsDetail;
    /**
     * Only the seckill type creates this timer; it is cancelled before a new one is made and when
     * the view is destroyed.
     */
    CountDownTimer countDownTimer;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.ftx_fragment_goodsdetails_content, null);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    /**
     * Items load the cover through Picasso at 80dp square, and a tap opens another detail screen
     * for the tapped item's id, read from relatedGoods at the same position.
     */
    private void setupViews() {
        goodsAdapter = new QuickAdapter<FtxGoods>(mContext,
                R.layout.ftx_layout_goodsdetails_griditem, relatedGoods) {
            @Override
            protected void convert(AdapterViewHolder helper,
                                                   FtxGoods item, int pos) {
                if (StringUtils.notNullOrEmpty(item.getCover()))
                Picasso
                        .with(getActivity())
                        .load(item.getCover())
                        .placeholder(R.mipmap.img_defualt)
                        .error(R.mipmap.img_defualt)
                        .resize(DensityUtil.dip2px(mContext, 80),
                                DensityUtil.dip2px(mContext, 80)).into((ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_price, "￥" + item.getPrice());
            }
        };
        gridView.setAdapter(goodsAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext, FtxGoodsDetailsActivity.class).putExtra("goods_id", relatedGoods.get(position).getId()));
            }
        });
        // Keeping the grid unfocusable stops it from taking focus when its data arrives.
        gridView.setFocusable(false);
        gridView.setFocusableInTouchMode(false);

        // Casts the host to FtxGoodsDetailsActivity, which throws if the fragment is hosted
        // elsewhere.
        if(((FtxGoodsDetailsActivity)getActivity()).getUserInfo()!=null) {
            layoutShareGetFubei.setVisibility(View.VISIBLE);
        }
        layoutShareGetFubei.setVisibility(View.GONE);
        tvStock.setVisibility(View.INVISIBLE);    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancelling the timer stops onTick from writing to tvSpecial once the views are unbound.
        if(countDownTimer!=null)countDownTimer.cancel();        if(sliderLayout!=null)sliderLayout.stopAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Service and choose delegate to the host activity; comment and store open new screens keyed
     * by the loaded goods or shop id.
     */
    @OnClick({R.id.layout_service,R.id.layout_comment,R.id.layout_store,R.id.layout_choose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_service:
                ((MeiqiaBaseActivity)getActivity()).conversationWrapper();
                break;
            case R.id.layout_comment:
                if (goodsDetail != null) getActivity().startActivity(new Intent(getActivity(), FtxGoodsCommentActivity.class).putExtra("goods_id", goodsDetail.getId()));
                break;
            case R.id.layout_store:
                if (goodsDetail != null) getActivity().startActivity(new Intent(getActivity(), FtxMerchantDetailActivity.class).putExtra("shop_id", goodsDetail.getShop_id()));                break;
            case R.id.layout_choose:
                ((FtxGoodsDetailsActivity)getActivity()).showPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Must run after onCreateView since every bound view is written directly; a null detail or
     * null album list throws here.
     */
    public void bindGoodsDetail(FtxGoodsDetail goodsDetail) {
        this.goodsDetail = goodsDetail;

        tvName.setText(goodsDetail.getName());
        tvDesc.setText(goodsDetail.getIntro());
        tvPrice.setText("￥" + goodsDetail.getPrice());        tvOldPrice.setText("仅剩" + goodsDetail.getSurplus_quantity() + "件");
        List<String> albums = goodsDetail.getAlbum();
        // Both lists are cleared and refilled here, so each run holds only the current album.
        thumbInfos.clear();
        albumUrls.clear();
        // Each album URL goes into both lists at the same index.
        for (int i = 0; i < albums.size(); i++) {
            thumbInfos.add(new ThumbViewInfo(albums.get(i)));            albumUrls.add(albums.get(i));
        }
        // Autoplay is switched on only for more than one image, since a single image has nothing
        // to rotate to.
        sliderLayout.setAutoPlayAble(albums.size()>1);        sliderLayout.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                PhotoActivity.startActivity(getActivity(), thumbInfos, position);            }
        });
        sliderLayout.setAdapter(this);
        sliderLayout.setAutoPlayInterval(3000);
        // Passing null for the tips list shows images with no captions; each image is drawn by
        // fillBannerItem.
        sliderLayout.setData(albumUrls,null);
        // The counter is one-based: with three images it starts at 1/3 and onPageSelected(2) shows
        // 3/3.
        indicator.setText("1/" + albums.size());
        sliderLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The null check covers page callbacks that arrive after the views have been
                // unbound.
                if(indicator!=null)indicator.setText((position + 1) + "/" + albums.size());
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tvFare.setVisibility(View.GONE);
        layoutFare.setVisibility(View.VISIBLE);
        tvNoFare.setText("每个用户只能以全福豆价购买" + goodsDetail.getMax_quantity() + "件该商品");
        // With zero comments only the no-comment label shows; otherwise the comment block shows,
        // filled from the first comment if the list has any.
        tvStock.setText("库存：" + goodsDetail.getStocks());        if (goodsDetail.getComment_count() == 0) {
            tvCommentNo.setVisibility(View.VISIBLE);
            layoutComment.setVisibility(View.GONE);
        } else {
            tvCommentNo.setVisibility(View.GONE);
            layoutComment.setVisibility(View.VISIBLE);
            if (goodsDetail.getComment().size() > 0) {
                String avatarUrl = goodsDetail.getComment().get(0).getUser_avatar();
                // Picasso rejects an empty path, so a non-empty dummy URL is used instead; it
                // fails to load and ends on the error image.
                if (avatarUrl == null || avatarUrl.length() == 0) {
                    avatarUrl = "nourl";
                }
                Picasso.with(mContext).load(avatarUrl).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).resize(DensityUtil.dip2px(mContext, 50),
                        DensityUtil.dip2px(mContext, 50)).into(ivAvatar);                tvComment.setText(goodsDetail.getComment().get(0).getContent());
            }
        }
        // Attribute keys are joined with the Chinese list comma, so keys color and size give the
        // prompt followed by color、size; with no attributes a quantity-only prompt is shown.
        tvCommentNum.setText("评论（" + goodsDetail.getComment_count() + "）");        if (goodsDetail.getAttr() != null && goodsDetail.getAttr().size() > 0) {
            tvChoose.setText("选择商品");
            for (int i = 0; i < goodsDetail.getAttr().size(); i++) {
                tvChoose.append(goodsDetail.getAttr().get(i).getKey());
                if (i + 1 < goodsDetail.getAttr().size())
                    tvChoose.append("、");
            }
        } else {
            tvChoose.setText("选择商品数量");
        }
        tvStore.setText(goodsDetail.getShop_name());
        tvTotalGoods.setText("商品数量");
        tvTotalGoods.append(TextUtils.setTextStyle(goodsDetail.getShop_goods_count()));
        tvTotalGoods.append("件");
        tvSales.setText("已售此商品数量");
        tvSales.append(TextUtils.setTextStyle("" + goodsDetail.getSales()));
        // Related goods load asynchronously here, and goods types other than 1, 2 and 3 keep the
        // ordinary price layout.
        tvSales.append("件");        loadRelatedGoods();        switch (goodsDetail.getGoods_type()){
            // One-yuan panic buying: the price is fixed at ￥1.00 and the progress bar shows the
            // share of the required participations already sold.
            case 1:                layoutSpecial.setVisibility(View.VISIBLE);
                layoutSeckill.setVisibility(View.VISIBLE);
                ivSpecial.setImageResource(R.mipmap.ic_panicbuying);
                tvPrice.setText("￥1.00");                tvSpecial.setText("一元抢购，余"+goodsDetail.getSurplus_quantity()+"人次");
                tvLeftNum.setText("余"+goodsDetail.getSurplus_quantity()+"人次");
                tvAlreadyNum.setText(goodsDetail.getSale_quantity()+"人次参与");
                tvTotalNum.setText("总共需"+goodsDetail.getMax_quantity()+"人次参与");
                // Integer percentage, assuming a non-zero max quantity: 3 sold of 500 gives
                // 300/500 = 0, which is raised to 1 so any sale shows a visible sliver; 250 of 500
                // gives 50.
                int r=goodsDetail.getSale_quantity()*100/goodsDetail.getMax_quantity();                if(r==0&&goodsDetail.getSale_quantity()!=0){
                    r=1;
                }
                progressBar.setProgress(r);
                break;
            // Seckill: the exchange price comes from getMax_fu and a CountDownTimer counts down
            // the remaining seconds in tvSpecial.
            case 2:                layoutSpecial.setVisibility(View.VISIBLE);
                ivSpecial.setImageResource(R.mipmap.ic_seckill);
                tvOldPriceP.setText("仅剩"+goodsDetail.getSurplus_quantity()+"件");
                // ORing in the strike-through flag keeps the paint's existing flags.
                tvOldPriceP.getPaint().setFlags(tvOldPriceP.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvSpecial.setText("抢购结束倒计时：00:00:00");
                tvLeftP.setText("仅剩"+goodsDetail.getMax_quantity()+"件");
                tvPriceP.setText("抢购价　￥");
                tvPriceP.append(TextUtils.setTextStyle(goodsDetail.getMax_fu()+"　",1.5f));
                tvPrice.setText("全福豆兑换价：" +goodsDetail.getMax_fu());
                // Cancelling first means rebinding never leaves two timers writing to tvSpecial.
                if(countDownTimer!=null)countDownTimer.cancel();
                // With no positive countdown no timer starts and the label keeps its 00:00:00
                // text.
                if(goodsDetail.getCountdown()>0) {
                    // getCountdown is in seconds, so it is scaled to milliseconds and ticks once
                    // per second.
                    countDownTimer = new CountDownTimer(goodsDetail.getCountdown() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Hours are not wrapped at 24: 3725000 ms gives hour 1, min 62 % 60 =
                            // 2, second 3725 % 60 = 5, shown as 01:02:05.
                            long hour = millisUntilFinished / (60 * 60 * 1000);
                            long min = ((millisUntilFinished / 1000) / 60) % 60;
                            long second = (millisUntilFinished / 1000) % 60;                            String h=""+hour;
                            String m=""+min;
                            // Each part is zero-padded to two digits; an hour count of 100 or more
                            // simply shows three digits.
                            String s=""+second;                            if (hour < 10) {
                                h = "0" + hour;
                            }                            if (min < 10) {
                                m = "0" + min;
                            }
                            if (second < 10) {
                                s = "0" + second;
                            }
                            tvSpecial.setText("抢购结束倒计时：" + h + ":" + m +":"+ s);                        }

                        @Override
                        public void onFinish() {
                            // Replaces the countdown text once the timer reaches zero.
                            tvSpecial.setText("抢购结束");
                        }
                    };
                    countDownTimer.start();
                }                break;            case 3:                tvPriceG.setText(goodsDetail.getPrice());
                // Group buy: the ordinary price text is hidden and the group-buy layout shows
                // price, sales and a day-based countdown.
                tvNumG.setText("已售"+goodsDetail.getSales()+"件");
                tvPrice.setVisibility(View.GONE);
                layoutGroupBuy.setVisibility(View.VISIBLE);
                // Split the countdown seconds into days, hours, minutes and seconds
                long hour=goodsDetail.getCountdown()/3600;
                // For example, 90061 seconds gives hour 25, then day 1, h 1, m 90061 % 3600 / 60 =
                // 1 and s 1, so the array is {1,1,1,1}.
                int  day=(int)(hour/24);
                int h=(int)(hour%24);
                int m=(int)(goodsDetail.getCountdown()%3600/60);
                int s=(int)(goodsDetail.getCountdown()%3600%60);
                int[] time={day,h,m,s};
                timedownview.setTimes(time);
                // Starting only when not already running avoids a second run on rebinding.
                if(!timedownview.isRunning())timedownview.run();
                break;

        }
        // Special-sale goods whose is_valid is 0 cannot open the attribute chooser; ordinary goods
        // are always enabled.
        if (goodsDetail.getGoods_type()!=0&&goodsDetail.getIs_valid()==0) {
            layoutChoose.setEnabled(false);
        }else {
            layoutChoose.setEnabled(true);
        }
        // Fills the share-reward texts, although the share row's visibility is decided in
        // setupViews.
        tvShareFubei.setText("分享商品最多得"+goodsDetail.getFubei_share_goods()+"福贝");
        tvFansFubei.setText("推广会员最多得"+goodsDetail.getFubei_fans1()+"福贝");    }

    /**
     * Requests goods in the same category and shop, using goodsDetail, so it must run after that
     * field is set.
     */
    private void loadRelatedGoods() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", goodsDetail.getCategory_id());
        params.put("shop_id", goodsDetail.getShop_id());
        // The request runs asynchronously through the host's API client, and the callback adds to
        // the shared list.
        mActivity.mFtx2Api.getGoodsList(params).enqueue(new Callback<ListResponse<FtxGoods>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxGoods>> call, Response<ListResponse<FtxGoods>> response) {
                // Success needs both an HTTP success status and an errno equal to the SUCCESS
                // constant's ordinal; anything else leaves the grid unchanged.
                if (response.isSuccessful() && response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                    // Show at most four related goods
                    if(response.body().getResult().size()>4) {
                        for (int i=0;i<4;i++) {
                                relatedGoods.add(response.body().getResult().get(i));                        }
                    }else {
                        relatedGoods.addAll(response.body().getResult());                    }
                    goodsAdapter.notifyDataSetChanged();                }
            }

            @Override
            public void onFailure(Call<ListResponse<FtxGoods>> call, Throwable t) {
                // A network failure is only logged and the grid stays as it was.
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    /**
     * Gives each photo-viewer entry the banner's on-screen rectangle as its start bounds, the same
     * rectangle for every image.
     */
    private void updateThumbRects() {
        for (int i = 0; i < thumbInfos.size(); i++) {
            Rect bounds = new Rect();
            sliderLayout.getGlobalVisibleRect(bounds);
            // The top is recomputed from the bottom and the full height, so a banner partly
            // scrolled off the top still yields a full-size rectangle.
            bounds.set(bounds.left, bounds.bottom - sliderLayout.getHeight(), bounds.right, bounds.bottom);
            Toast.makeText(mContext, "服务器忙="+bounds, Toast.LENGTH_SHORT).show();            thumbInfos.get(i).setBounds(bounds);
        }
    }

    /**
     * Loads each album URL with Glide, cropped to fill and stretched to the item, with the default
     * image as placeholder and on error.
     */
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this).load(model).centerCrop().placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).into(itemView);    }
}
