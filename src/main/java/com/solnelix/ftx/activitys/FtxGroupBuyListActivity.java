/*
 * Shows group-buy goods in a pull-up-to-load grid, filtered by a category chosen in a horizontal
 * list above it. onCreate requests the categories and the first page of goods in parallel. The
 * category reply fills and reveals the strip, while each goods reply either replaces or extends
 * goodsList depending on page. Choosing a category resets page to 1 and reloads; pulling up loads
 * the following pages, 10 goods at a time. The listRequest counter lets only the latest goods
 * request change the list.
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
import com.solnelix.ftx.models.LocalArea;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.view.HorizontalListView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxGroupBuyListActivity extends BaseActivity {
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.gridView)
    PullToRefreshGridView gridView;
    @BindView(R.id.listView)
    HorizontalListView listView;
    @BindView(R.id.reLayout)
    RelativeLayout reLayout;

    /**
     * Categories for the horizontal strip; after a non-empty load, index 0 is the added entry with
     * id "0".
     */
    ArrayList<LocalArea> areas;
    FtxSpecalGoodsCityAdapter cityAdapter;
    ArrayList<FtxGoods> goodsList;  // 商品集合
    QuickAdapter<FtxGoods> goodsAdapter;
    /**
     * Next page to request; reset to 1 on a category change and incremented only after a
     * successful reply.
     */
    int page = 1;
    /**
     * Count of goods requests issued so far; a reply is applied only if its captured number still
     * equals this value.
     */
    int listRequest;
    /**
     * Category sent with each goods request; the initial load uses "0", the same id the added
     * first entry carries.
     */
    String categoryId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_specialgoodslist);
        ButterKnife.bind(this);
        initViews();
        loadCategories();
        loadGroupList();
    }

    private void initViews() {
        titlebarTvTitle.setText("团购列表");
        areas = new ArrayList<>();
        cityAdapter = new FtxSpecalGoodsCityAdapter(areas, mContext);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight moves at once, before any reply, and page 1 makes the coming reply
                // replace rather than append the current goods.
                cityAdapter.setSelectedPosition(position);
                categoryId = areas.get(position).getId();
                page = 1;
                loadGroupList();
            }
        });
        goodsList = new ArrayList<>();
        goodsAdapter = new QuickAdapter<FtxGoods>(mContext, R.layout.ftx_layout_search_griditem, goodsList) {
            @Override
            protected void convert(AdapterViewHolder adapterViewHolder, FtxGoods ftxGoods, int i) {
                if (StringUtils.notNullOrEmpty(ftxGoods.getCover())) {
                    Picasso.with(FtxGroupBuyListActivity.this.mContext).load(ftxGoods.getCover()).fit().into((ImageView) adapterViewHolder.getView(R.id.iv_img));
                } else {
                    ImageView ivImg = (ImageView) adapterViewHolder.getView(R.id.iv_img);
                    // The cell view is recycled, so a pending load for a previous item is
                    // cancelled first; otherwise it could replace the default image when it
                    // completes.
                    Picasso.with(FtxGroupBuyListActivity.this.mContext).cancelRequest(ivImg);
                    ivImg.setImageResource(R.mipmap.img_defualt);
                }
                adapterViewHolder.setText(R.id.tv_name, ftxGoods.getName());
                // The value "0" for price_without_fu falls back to price; any other value, null
                // included, is passed on as the price text.
                if ("0".equals(ftxGoods.getPrice_without_fu())) {
                    adapterViewHolder.setText(R.id.tv_price, ftxGoods.getPrice());
                } else {
                    adapterViewHolder.setText(R.id.tv_price, ftxGoods.getPrice_without_fu());
                }
                TextView txt = (TextView) adapterViewHolder.getView(R.id.tv_oldPrice);
                txt.setText("￥" + ftxGoods.getOld_price());
                // Strike-through is added to the paint flags already set.
                txt.getPaint().setFlags(txt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                adapterViewHolder.setText(R.id.tv_sales, "已售" + ftxGoods.getSales() + "件");
            }
        };
        gridView.setAdapter(goodsAdapter);
        // Only pulling from the end is enabled, so the empty pull-down handler below is not
        // reached; page 1 is reloaded through a category tap instead.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadGroupList();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, FtxGoodsDetailsActivity.class);
                // The item is taken from the clicked adapter view rather than from goodsList by
                // index; goods_type 3 is sent with every item.
                intent.putExtra("goods_id", ((FtxGoods) parent.getItemAtPosition(position)).getId());
                intent.putExtra("goods_type", 3);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.titlebar_iv_back)
    public void onClick() {
        finish();
    }

    private void loadGroupList() {
        showLoadingDialog();
        // Increment before enqueueing so this request owns a new number; e.g. request 4 for one
        // category followed by request 5 for another makes a late reply to 4 be discarded.
        final int request = ++listRequest;
        mFtx2Api.getGroupList(categoryId, page, 10).enqueue(new Callback<ListResponse<FtxGoods>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxGoods>> call, Response<ListResponse<FtxGoods>> response) {
                if (request != listRequest) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Page 1 clears the list so a category change or the first load does not
                        // append to old goods.
                        if (page == 1) {
                            goodsList.clear();
                        }
                        // Appends whatever the page returned, then advances page so the next
                        // pull-up asks for the following one.
                        goodsList.addAll(response.body().getResult());
                        goodsAdapter.notifyDataSetChanged();
                        page++;
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
                // Stop the pull spinner and the dialog after both success and error replies.
                gridView.onRefreshComplete();
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxGoods>> call, Throwable t) {
                Log.e(Tag, "=============" + t.getMessage());
                gridView.onRefreshComplete();
                hideLoadingDialog();
            }
        });
    }

    private void loadCategories() {
        showLoadingDialog();
        mFtx2Api.getGroupCategory().enqueue(new Callback<ListResponse<LocalArea>>() {
            @Override
            public void onResponse(Call<ListResponse<LocalArea>> call, Response<ListResponse<LocalArea>> response) {
                if (response.isSuccessful() && response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                    areas.addAll(response.body().getResult());
                    // The first entry, the strip and the divider are shown only when the server
                    // sent at least one category; otherwise goods stay filtered by "0".
                    if (areas.size() > 0) {
                        LocalArea localArea = new LocalArea();
                        localArea.setName("全部");
                        localArea.setId("0");
                        areas.add(0, localArea);
                        reLayout.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                        cityAdapter.setSelectedPosition(0);
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<LocalArea>> call, Throwable t) {
                Log.e("loge", "onFailure:" + t.getMessage());
                hideLoadingDialog();
            }
        });
    }
}
