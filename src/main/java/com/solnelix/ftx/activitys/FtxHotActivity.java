/*
 * Shows a paged grid of goods fetched with getGoodsList, filtered and titled by the "type" extra:
 * 2 means new, 3 means hot, and anything else lists all goods. currentPage holds the next page to
 * request. Pull-down resets it to 1, which makes the next response replace the list; pull-up
 * fetches the following page and appends it. Tapping an item opens its detail page by goods id.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.os.Bundle;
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

public class FtxHotActivity extends BaseActivity {
    private ArrayList<FtxGoods> goodsList;
    FtxSaleTodayAdapter adapter;
    @BindView(R.id.two_back)
    ImageView twoBack;
    @BindView(R.id.home_tittle_scanner)
    LinearLayout homeTittleScanner;
    @BindView(R.id.home_tittle_image_search)
    ImageView homeTittleImageSearch;
    @BindView(R.id.home_tittle_write_to_search)
    TextView homeTittleWriteToSearch;
    @BindView(R.id.home_tittle_search)
    LinearLayout homeTittleSearch;
    @BindView(R.id.home_tittle_information)
    LinearLayout homeTittleInformation;
    @BindView(R.id.hot_text)
    TextView hotText;
    @BindView(R.id.merchant_list_grid_view)
    PullToRefreshGridView merchantListGridView;
    /**
     * The next page number to fetch; it advances after every successful response, and while it is
     * 1 the response replaces the list instead of appending.
     */
    private int currentPage = 1;
    /**
     * Filter code read from the "type" extra, defaulting to 0, which means the unfiltered list.
     */
    int type = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_commodity_goods);
        ButterKnife.bind(this);
        hotText.setVisibility(View.VISIBLE);
        homeTittleSearch.setVisibility(View.GONE);
        type = getIntent().getIntExtra("type",0);
        // loadGoods runs before goodsList and the adapter exist, but the Retrofit callback arrives
        // on the main thread only after onCreate returns, and by then both are set.
        loadGoods();
        goodsList = new ArrayList<>();
        adapter = new FtxSaleTodayAdapter(mContext, goodsList);
        merchantListGridView.setAdapter(adapter);
        // BOTH enables pull-down to refresh and pull-up to load more.
        merchantListGridView.setMode(PullToRefreshBase.Mode.BOTH);
        merchantListGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                FtxHotActivity.this.currentPage = 1;
                FtxHotActivity.this.loadGoods();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-up leaves currentPage alone, because the last successful load already
                // advanced it to the next page.
                FtxHotActivity.this.loadGoods();
            }
        });

        merchantListGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, FtxGoodsDetailsActivity.class);
                intent.putExtra("goods_id", ((FtxGoods) parent.getItemAtPosition(position)).getId());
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
                finish();
                break;
        }
    }

    /**
     * Rebuilds the query on each call: the filter flag comes from type, and the page number from
     * currentPage. The title text is reset on each call as well.
     */
    private void loadGoods() {
        HashMap<String, String> param = new HashMap<>();
        if (type == 2) {
            hotText.setText("最新商品");
            param.put("is_new", "1");
        }else if (type == 3){
            hotText.setText("热门商品");
            param.put("is_hot", "1");
        }else{
            hotText.setText("商品列表");
        }
        param.put("page", String.valueOf(currentPage));
        showLoadingDialog();
        mFtx2Api.getGoodsList(param).enqueue(new Callback<ListResponse<FtxGoods>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxGoods>> call, Response<ListResponse<FtxGoods>> response) {
                if (response.isSuccessful()) {
                    // The server errno is compared with the ordinal of the SUCCESS constant.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // For example, page 1 returning 10 goods replaces the list and sets
                        // currentPage to 2, and the next pull-up then appends page 2. An empty or
                        // null result leaves the list as it is but still advances the page.
                        if (currentPage == 1) {
                            goodsList.clear();
                        }
                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            goodsList.addAll(response.body().getResult());
                        }
                        currentPage++;
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
                // Refresh and the loading dialog end on every response path and on failure, so the
                // spinner never stays up.
                merchantListGridView.onRefreshComplete();
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxGoods>> call, Throwable t) {
                merchantListGridView.onRefreshComplete();
                hideLoadingDialog();
            }
        });

    }
}
