/*
 * Shows a paged grid of goods, optionally filtered by a category taken from the "id" extra or from
 * the host of an ftx2category VIEW link. loadGoods builds the query from categoryId and
 * pageNumber. Its callback clears goodsList on page 1, appends the results and advances
 * pageNumber. The grid's adapter wraps that same list, so notifyDataSetChanged is enough to redraw
 * it. Pull-down resets pageNumber to 1 before loading, pull-up loads the page pageNumber points
 * at, and tapping a cell opens the goods details screen with that item's id.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import com.solnelix.ftx.R;
import com.solnelix.ftx.allbeanskill.FtxSaleTodayAdapter;
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxCommodityGoodsActivity extends BaseActivity {
    @BindView(R.id.two_back)
    ImageView twoBack;                      //返回按钮
    @BindView(R.id.home_tittle_scanner)
    LinearLayout homeTittleScanner;
    @BindView(R.id.home_tittle_image_search)
    ImageView homeTittleImageSearch;
    @BindView(R.id.home_tittle_write_to_search)
    TextView homeTittleWriteToSearch;             //搜索框
    @BindView(R.id.home_tittle_search)
    LinearLayout homeTittleSearch;
    @BindView(R.id.home_tittle_information)
    LinearLayout homeTittleInformation;
    @BindView(R.id.merchant_list_grid_view)
    PullToRefreshGridView merchantListGridView;
    /**
     * Backing list shared with goodsAdapter; loadGoods changes it in place rather than replacing
     * it, so the adapter always sees the current contents.
     */
    private ArrayList<FtxGoods> goodsList;
    FtxSaleTodayAdapter goodsAdapter;
    /**
     * Next page to request, counted from 1; only a successful response advances it, so a failed or
     * rejected request leaves the same page to be asked for again.
     */
    private int pageNumber = 1;
    /**
     * Null when neither the extra nor a matching link supplies a category, in which case the
     * request carries no category_id filter.
     */
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_commodity_goods);
        ButterKnife.bind(this);
        // Read first so that a matching link checked below can override it.
        categoryId = getIntent().getStringExtra("id");
        if ("android.intent.action.VIEW".equals(mIntent.getAction())) {   // 处理 ftx2category 链接跳转，分类 id 取自 host
            android.net.Uri uri = mIntent.getData();
            if (uri.getScheme().equals("ftx2category")) {
                categoryId = uri.getHost();
            }
        }
        // loadGoods is called before goodsList and goodsAdapter exist; this holds because Retrofit
        // delivers enqueue callbacks on the main thread, which runs them only after onCreate has
        // returned.
        loadGoods();
        goodsList = new ArrayList<>();
        goodsAdapter = new FtxSaleTodayAdapter(mContext, goodsList);
        merchantListGridView.setAdapter(goodsAdapter);
        // The grid shows this view whenever the adapter has no items, including before the first
        // page arrives.
        merchantListGridView.setEmptyView(findViewById(R.id.no_data));

        // 设置PullRefreshListView上拉和下拉均可加载
        merchantListGridView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置PullRefreshListView的上拉下拉加载监听
        merchantListGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Resetting to 1 makes the callback clear the list before adding, so a pull-down
                // replaces the grid instead of appending a second copy of the first page.
                pageNumber = 1;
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
                // getItemAtPosition returns the adapter's FtxGoods for the tapped cell, and its id
                // is handed to the details screen under "goods_id".
                intent.putExtra("goods_id", ((FtxGoods)parent.getItemAtPosition(position)).getId());
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.home_tittle_search, R.id.two_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_tittle_search:
                startActivity(new Intent(mContext, FtxSearchActivity.class));
                break;
            case R.id.two_back:
                FtxCommodityGoodsActivity.this.finish();
                break;
        }
    }

    /**
     * Sends one page request; every callback path ends the pull indicator and hides the loading
     * dialog shown here.
     */
    private void loadGoods() {

        HashMap<String, String> map = new HashMap<>();
        if (categoryId != null) {
            map.put("category_id", categoryId);
        }

        // Example: after two successful loads pageNumber is 3, so a pull-up sends page=3 with the
        // same category filter.
        map.put("page", String.valueOf(pageNumber));
        showLoadingDialog();
        mFtx2Api.getGoodsList(map).enqueue(new Callback<ListResponse<FtxGoods>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxGoods>> call, Response<ListResponse<FtxGoods>> response) {
                if (response.isSuccessful()) {
                    // errno is compared with the ordinal of SUCCESS, so the server's numeric codes
                    // must line up with the enum's declaration order.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        if (pageNumber == 1) {
                            goodsList.clear();
                        }
                        // A null or empty result still counts as success: the list is kept (or
                        // cleared on page 1) and pageNumber still advances.
                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            goodsList.addAll(response.body().getResult());
                        }
                        pageNumber++;
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
                // Runs on every outcome so the pull indicator stops and the dialog opened by
                // loadGoods is closed.
                merchantListGridView.onRefreshComplete();
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxGoods>> call, Throwable t) {
                merchantListGridView.onRefreshComplete();
                Log.e(Tag, "=======" + t.getMessage());
                hideLoadingDialog();
            }
        });
    }
}
