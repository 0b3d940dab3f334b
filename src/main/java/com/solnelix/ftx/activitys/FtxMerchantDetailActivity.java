/*
 * Shows one shop's header (name, goods and sales counts, images, favorite state) above a paged
 * pull-to-refresh grid of its goods. The grid opens goods details, and the header actions contact
 * the shop or toggle the favorite. The shop id comes from the "shop_id" extra, or from the URI
 * host when the activity is opened by a VIEW intent with scheme ftx2shop. Favorite state is
 * carried by the label length and by favorite's id. loadShopDetail or addFavorite fill that id,
 * and removeFavorite sends it. page is shared between the refresh gestures and loadGoods.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.SignInActivity;
import com.solnelix.ftx.adapters.FtxMerchantDetailAdapter;
import com.solnelix.ftx.models.FtxFavoriteResultBean;
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.models.FtxShop;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.MeiqiaBaseActivity;
import com.solnelix.ftx.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxMerchantDetailActivity extends MeiqiaBaseActivity {

    /**
     * Used by the shop detail request, the goods list request and adding a favorite.
     */
    private String shopId;
    @BindView(R.id.title_merchantdetail)
    ImageView titleMerchantdetail;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.merchant_list_grid_view)
    PullToRefreshGridView merchantListGridView;
    private FtxShop shop;

    @BindView(R.id.lianxikefu)
    LinearLayout lianxikefu;
    @BindView(R.id.shoucangdianpu)
    LinearLayout shoucangdianpu;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;

    /**
     * Next goods page to request. It is reset to 1 by pull-down and advanced after each successful
     * load.
     */
    private int page = 1;

    FtxMerchantDetailAdapter adapter;
    @BindView(R.id.shuliang)
    TextView shuliang;
    @BindView(R.id.jianshu)
    TextView jianshu;
    @BindView(R.id.background_img)
    ImageView backgroundImg;
    @BindView(R.id.shouc_img)
    ImageView shoucImg;
    private ArrayList<FtxGoods> goods;

    @BindView(R.id.shouc_te)
    TextView shoucTe;

    /**
     * Starts as an empty bean. It receives a favorite id from loadShopDetail when the shop is
     * already favorited, or is replaced by addFavorite's result, and removeFavorite reads that id.
     */
    FtxFavoriteResultBean favorite = new FtxFavoriteResultBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_merchant_detail);
        ButterKnife.bind(this);
        titlebarTvTitle.setText("商家详情");

        // Read first, then overridden when the deep-link branch below matches.
        shopId = getIntent().getStringExtra("shop_id");

        if (Intent.ACTION_VIEW.equals(mIntent.getAction())) {
            Uri uri = mIntent.getData();
            if (uri.getScheme().equals("ftx2shop")) {
                shopId = uri.getHost();
                Log.d(Tag, uri.toString());
                Log.d(Tag, uri.getScheme());
                Log.d(Tag, uri.getHost());
            }
        }

        // Both requests are asynchronous, and Retrofit on Android delivers callbacks on the main
        // thread after onCreate returns. So goods and adapter, assigned just below, already exist
        // when loadGoods' callback runs.
        loadShopDetail();
        loadGoods();

        goods = new ArrayList<>();
        if (goods != null) {
            adapter = new FtxMerchantDetailAdapter(mContext, goods);
            merchantListGridView.setAdapter(adapter);
        }
        merchantListGridView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down resets to page 1 so the callback clears the grid. Pull-up keeps page, which
        // already points past the last loaded page.
        merchantListGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                loadGoods();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadGoods();
            }
        });

        merchantListGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(mContext, FtxGoodsDetailsActivity.class);
                // The tapped item's id is passed as "goods_id" to the goods detail screen.
                intent.putExtra("goods_id", ((FtxGoods) parent.getItemAtPosition(position)).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and returns false. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When this screen is the only one in its task, for example after a deep link, the
            // home screen is started first so leaving does not close the app.
            if (isTaskRoot()) {
                startActivity(new Intent(mContext, FtxHomeActivity.class));
            }
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @OnClick({R.id.titlebar_iv_back, R.id.lianxikefu, R.id.shoucangdianpu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_iv_back:
                // Behaves the same as the hardware back key above.
                if (isTaskRoot()) {
                    startActivity(new Intent(mContext, FtxHomeActivity.class));
                }
                finish();
                break;
            case R.id.lianxikefu:
                conversationWrapper();
                break;
            case R.id.shoucangdianpu:


                // Without a logged-in user, the sign-in screen opens and no favorite request is
                // sent.
                if (getUserInfo() == null) {
                    startActivity(new Intent(mContext, SignInActivity.class));
                    mIntent.putExtra("isTwo", true);
                    break;
                }

                // Disabled so repeated taps cannot send overlapping requests. Both callbacks of
                // both requests enable it again.
                shoucangdianpu.setEnabled(false);

                // 文字为四个字（“收藏店铺”）时表示尚未收藏
                if (shoucTe.getText().length() == 4) {
                    addFavorite();
                } else {
                    removeFavorite();
                }
                break;
        }
    }

    /**
     * 添加收藏
     */
    private void addFavorite() {
        // The returned bean is kept in favorite so a later removal has the new favorite id.
        mFtx2Api.postAddFavorite(getUserToken(), shopId, 2).enqueue(new Callback<DictResponse<FtxFavoriteResultBean>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxFavoriteResultBean>> call, Response<DictResponse<FtxFavoriteResultBean>> response) {
                // Re-enabled before the result is checked, so the button comes back whatever the
                // outcome.
                shoucangdianpu.setEnabled(true);
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        favorite = response.body().getResult();
                        shoucImg.setImageResource(R.drawable.shop_shouchang_yes);
                        shoucTe.setText("已收藏");

                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onFailure(Call<DictResponse<FtxFavoriteResultBean>> call, Throwable t) {
                shoucangdianpu.setEnabled(true);
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 删除收藏
     */
    private void removeFavorite() {
        HashMap<String, String> params = new HashMap<>();
        // The single id is sent in indexed form as the first element of "ids".
        params.put("ids[0]", favorite.getFavorite_id());
        mFtx2Api.getDeleteFavorite(getUserToken(), params).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                shoucangdianpu.setEnabled(true);
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        shoucImg.setImageResource(R.drawable.shop_shoucang_no);
                        // Restoring the four-character label makes the next tap add the favorite
                        // again.
                        shoucTe.setText("收藏店铺");

                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                shoucangdianpu.setEnabled(true);
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 调用商家接口
     */
    private void loadShopDetail() {
        mFtx2Api.getShopDetail(getUserToken(), shopId)
                .enqueue(new Callback<DictResponse<FtxShop>>() {
                    @Override
                    public void onResponse(Call<DictResponse<FtxShop>> call, Response<DictResponse<FtxShop>> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                shop = response.body().getResult();
                                titleName.setText(shop.getName());
                                // The counts are turned into strings by concatenation, since
                                // setText with an int would be read as a resource id.
                                shuliang.setText(shop.getGoods_count() + "");
                                jianshu.setText(shop.getSale_count() + "");
                                // The cover goes into the title image, resized to an 80dp square.
                                // The logo goes into the background image without resizing. Each
                                // is skipped when its URL is null or empty.
                                if (StringUtils.notNullOrEmpty(shop.getCover())) {
                                    Picasso.with(mContext)
                                            .load(shop.getCover())
                                            .placeholder(R.mipmap.img_defualt)
                                            .error(R.mipmap.img_defualt)
                                            .resize(DensityUtil.dip2px(mContext, 80), DensityUtil.dip2px(mContext, 80))
                                            .into(titleMerchantdetail);
                                }
                                if (StringUtils.notNullOrEmpty(shop.getLogo())) {
                                    Picasso.with(mContext)
                                            .load(shop.getLogo())
                                            .placeholder(R.mipmap.img_defualt)
                                            .error(R.mipmap.img_defualt)
                                            .into(backgroundImg);
                                }
                                // The favorited state is shown only when the shop has a favorite
                                // id and is_favorite is 1. Otherwise the label keeps its layout
                                // text.
                                if (shop.getFavorite_id() != null && shop.getIs_favorite() == 1) {

                                    shoucImg.setImageResource(R.drawable.shop_shouchang_yes);
                                    shoucTe.setText("已收藏");
                                    // 记录收藏id，供取消收藏时使用
                                    favorite.setFavorite_id(shop.getFavorite_id());
                                }
                            } else {
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DictResponse<FtxShop>> call, Throwable t) {
                        // A failed detail load is only logged, and the header keeps its layout
                        // defaults.
                        Log.e(Tag, "" + t.getMessage());

                    }
                });
    }

    /**
     * 调用商品接口查询数据填充gridView
     */
    private void loadGoods() {
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shopId);
        params.put("page", String.valueOf(page));
        showLoadingDialog();
        mFtx2Api.getGoodsList(params)
                .enqueue(new Callback<ListResponse<FtxGoods>>() {
                    @Override
                    public void onResponse(Call<ListResponse<FtxGoods>> call, Response<ListResponse<FtxGoods>> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                // Page 1 replaces the grid. A null or empty result adds nothing,
                                // yet page still advances.
                                if (page == 1) goods.clear();
                                if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                    goods.addAll(response.body().getResult());
                                }
                                page++;
                            } else {
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }

                        }
                        // Runs for any HTTP response, so the grid, the refresh indicator and the
                        // dialog are updated or stopped even on errors.
                        adapter.notifyDataSetChanged();
                        merchantListGridView.onRefreshComplete();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<ListResponse<FtxGoods>> call, Throwable t) {
                        // On a network failure, page is left unchanged, so the next pull asks for
                        // the same page.
                        merchantListGridView.onRefreshComplete();
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        showSwitch();
    }
}
