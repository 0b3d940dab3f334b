/*
 * Lists specialty goods in a paged grid, with an optional row of cities that narrows the list.
 * setupViews reads the province from the launching Intent and wires both adapters. loadGoods
 * fetches one page of ten goods for the current province, cityId and page, and advances page after
 * each successful load. Pulling up from the end of the grid loads the next page, tapping a city
 * resets to page one filtered by that city's id, and tapping a goods item opens
 * FtxGoodsDetailsActivity with its id. province, cityId and page are shared state read by every
 * request.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.FtxSpecalGoodsCityAdapter;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.models.FtxSpecialBean;
import com.solnelix.ftx.models.LocalArea;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.view.HorizontalListView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxSpecialGoodsListActivity extends BaseActivity {

    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    //城市列表
    @BindView(R.id.listView)
    HorizontalListView listView;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.reLayout)
    RelativeLayout reLayout;
    @BindView(R.id.gridView)
    PullToRefreshGridView gridView;

    /**
     * This list is filled only from the first page of a province-filtered load and is shown in the
     * horizontal list.
     */
    ArrayList<LocalArea> cities;
    FtxSpecalGoodsCityAdapter cityAdapter;

    ArrayList<FtxGoods> goodsList;
    QuickAdapter<FtxGoods> goodsAdapter;
    /**
     * Next page to request. It starts at 1, is set back to 1 when a city is chosen, and is
     * incremented after each successful response.
     */
    int page = 1;

    /**
     * These are the query filters. province comes from the Intent and is cleared once a city is
     * picked, after which cityId does the filtering.
     */
    String province = "";
    String cityId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_specialgoodslist);

        ButterKnife.bind(this);

        setupViews();

        // This runs after setupViews so that province is read and both adapters exist before the
        // callback uses them.
        loadGoods();
    }

    private void setupViews() {
        province = getIntent().getStringExtra("province");
        titlebarTvTitle.setText("特色馆商品");

        cities = new ArrayList<>();
        cityAdapter = new FtxSpecalGoodsCityAdapter(cities, mContext);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setSelectedPosition(position);
                // Clearing province stops the response from adding the city list again, since
                // cities are only loaded while province is non-empty.
                province ="";
                cityId = cities.get(position).getId();
                // Page 1 makes the response clear goodsList before adding, so the new city's goods
                // replace the old ones.
                page = 1;
                loadGoods();
            }
        });


        goodsList = new ArrayList<>();
        goodsAdapter = new QuickAdapter<FtxGoods>(mContext,R.layout.ftx_layout_search_griditem,goodsList) {
            @Override
            protected void convert(AdapterViewHolder helper, FtxGoods goods, int position) {
                // Rows are recycled, so an empty cover first cancels any pending Picasso load for
                // this ImageView and then sets the default image. Without the cancel, an older
                // request could paint a previous item's picture.
                if(StringUtils.notNullOrEmpty(goods.getCover())) {
                    Picasso.with(mContext).load(goods.getCover()).fit().into(((ImageView)helper.getView(R.id.iv_img)));
                } else {
                    ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
                    Picasso.with(mContext).cancelRequest(ivImg);
                    ivImg.setImageResource(R.mipmap.img_defualt);
                }
                helper.setText(R.id.tv_name,goods.getName());
                // A price_without_fu of "0" falls back to getPrice; any other value is shown as it
                // is.
                if("0".equals(goods.getPrice_without_fu())){
                    helper.setText(R.id.merchant_jiage,"￥"+goods.getPrice());
                }else{
                    helper.setText(R.id.merchant_jiage,"￥"+goods.getPrice_without_fu());
                }
                TextView oldPrice = (TextView)helper.getView(R.id.tv_oldPrice);
                oldPrice.setText("￥"+goods.getOld_price());
                // The flag is ORed in so the strike-through is added without dropping the paint's
                // existing flags.
                oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setText(R.id.tv_sales,"销量:"+goods.getMonth_sales());
            }
        };
        gridView.setAdapter(goodsAdapter);
        // PULL_FROM_END allows only a pull up at the bottom, so onPullDownToRefresh stays empty
        // and only onPullUpToRefresh loads more.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadGoods();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition is used rather than indexing goodsList, so the grid's adapter
                // maps the position.
                FtxGoods goods = (FtxGoods) parent.getItemAtPosition(position);
                Intent intent = new Intent(mContext,FtxGoodsDetailsActivity.class);
                intent.putExtra("goods_id",goods.getId());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.titlebar_iv_back)
    public void onClick() {
        finish();
    }

    private void loadGoods() {
        showLoadingDialog();

        // The page size is 10, and province and cityId are sent as they stand, including empty
        // strings.
        mFtx2Api.getSpecialList(page,10,province,cityId).enqueue(new Callback<DictResponse<FtxSpecialBean>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxSpecialBean>> call, Response<DictResponse<FtxSpecialBean>> response) {
                if(response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Cities are taken only from the first page of a province-filtered
                        // request. For example, opening with a province loads page 1 and fills the
                        // row, while page 2 or a city-filtered page leaves the row unchanged.
                        if(province.length() >0 && page == 1){
                            cities.addAll(response.body().getResult().getCitys());
                            // The city row and its divider are made visible only when at least one
                            // city came back; nothing here hides them again.
                            if(cities.size() >0){
                                reLayout.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.VISIBLE);
                            }
                            cityAdapter.notifyDataSetChanged();
                        }
                        // On page 1 the grid is cleared before adding, so a new filter replaces
                        // the old goods; later pages append. For example, the first load moves
                        // page from 1 to 2, and a pull up then requests page 2, appends it and
                        // leaves page at 3.
                        if(page == 1)
                            goodsList.clear();
                        goodsList.addAll(response.body().getResult().getGoods());
                        goodsAdapter.notifyDataSetChanged();
                        // page advances only on success, so a failed or rejected request is
                        // retried with the same page on the next pull.
                        page++;
                    } else {
                        Toast.makeText(mContext,response.body().getErrmsg(),Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext,"服务器忙",Toast.LENGTH_SHORT).show();
                }
                // Refresh completion and dialog hiding run after each outcome of the response, so
                // the pull indicator stops in every case.
                gridView.onRefreshComplete();
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxSpecialBean>> call, Throwable t) {
                // Failures are only logged, and page stays unchanged.
                Log.e(Tag,"============="+t.getMessage());
                gridView.onRefreshComplete();
                hideLoadingDialog();
            }
        });
    }
}
