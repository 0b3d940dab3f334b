/*
 * Shows a paged grid of goods filtered by a keyword, which is read from a VIEW intent whose URI
 * scheme is "ftx2tag". onCreate reads the keyword, starts the first fetch and sets up the
 * pull-to-refresh grid. Pulling down resets pageNum to 1 and fetches again; pulling up fetches the
 * page pageNum points to. loadGoodsList sends keyword and page to the API, and its callback
 * changes the shared goodsList in place, advances pageNum and refreshes the adapter. Leaving by
 * the back key or the back view opens the home screen first when this activity is the task root.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

public class FtxGoodListByTagActivity extends BaseActivity {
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
    @BindView(R.id.merchant_list_grid_view)
    PullToRefreshGridView merchantListGridView;
    @BindView(R.id.hot_text)
    TextView hotText;
    /**
     * Backing list shared with saleAdapter; the callback edits it in place and then notifies, so
     * it must not be replaced once the adapter holds it.
     */
    private ArrayList<FtxGoods> goodsList;
    FtxSaleTodayAdapter saleAdapter;
    /**
     * Next page to request. It starts at 1, goes up by one after each successful response and is
     * set back to 1 by pull-down; after pages 1 and 2 have loaded it holds 3.
     */
    private int pageNum = 1;
    /**
     * Stays empty unless an ftx2tag VIEW intent set it; it is sent as the "keyword" parameter on
     * every request.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_commodity_goods);
        ButterKnife.bind(this);
        hotText.setVisibility(View.VISIBLE);
        homeTittleSearch.setVisibility(View.GONE);
        // Only a VIEW action whose scheme is "ftx2tag" sets the keyword; any other launch queries
        // with an empty keyword.
        if (Intent.ACTION_VIEW.equals(mIntent.getAction())) {
            Uri uri = mIntent.getData();
            String scheme = uri.getScheme();
            if (scheme.equals("ftx2tag")) {
                String path = uri.getPath();
                // Drops the leading slash of the path, so a path of "/shoes" gives "shoes"; a null
                // or empty path gives "".
                keyword = path == null || path.isEmpty() ? "" : path.substring(1);
                hotText.setText(keyword);
            }
        }
        // The request is asynchronous, and its callback, which Retrofit posts to the main thread,
        // uses goodsList and saleAdapter. Both are created just below, before onCreate returns.
        loadGoodsList();

        goodsList = new ArrayList<>();
        saleAdapter = new FtxSaleTodayAdapter(mContext, goodsList);
        merchantListGridView.setAdapter(saleAdapter);
        // BOTH turns on pull-down (reload from page 1) and pull-up (next page).
        merchantListGridView.setMode(PullToRefreshBase.Mode.BOTH);
        merchantListGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // With pageNum at 1, the callback clears the list before adding, so the grid is
                // replaced rather than appended to.
                pageNum = 1;
                loadGoodsList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Uses the pageNum that the last successful response already advanced, so the next
                // page is requested without changing it here.
                loadGoodsList();
            }
        });

        merchantListGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, FtxGoodsDetailsActivity.class);
                // The detail screen receives the tapped item's id under the "goods_id" extra.
                intent.putExtra("goods_id", ((FtxGoods) parent.getItemAtPosition(position)).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When this activity is the task root, for example when it was opened straight from an
            // ftx2tag link, home is started so that finishing does not leave the app.
            if (isTaskRoot()) {
                startActivity(new Intent(mContext, FtxHomeActivity.class));
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.two_back, R.id.home_tittle_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.two_back:
                if (isTaskRoot()) {
                    startActivity(new Intent(mContext, FtxHomeActivity.class));
                }
                finish();
                break;
            case R.id.home_tittle_search:
                startActivity(new Intent(mContext, FtxSearchActivity.class));
                break;
        }
    }

    /**
     * Sends the current keyword and pageNum, then shows the loading dialog; both callback paths
     * hide it again and stop the refresh indicator.
     */
    private void loadGoodsList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(pageNum));
        showLoadingDialog();
        mFtx2Api.getGoodsList(params).enqueue(new Callback<ListResponse<FtxGoods>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxGoods>> call, Response<ListResponse<FtxGoods>> response) {
                if (response.isSuccessful()) {
                    // Success means errno equals the ordinal of the SUCCESS constant, so the order
                    // of that enum's constants decides the match.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Page 1 replaces the list; later pages are appended.
                        if (pageNum == 1) goodsList.clear();
                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            goodsList.addAll(response.body().getResult());
                        }
                        // Advances even when the page came back empty: if page 3 returns nothing,
                        // pageNum becomes 4.
                        pageNum++;
                        saleAdapter.notifyDataSetChanged();
                    } else {
                        // The server's errmsg is shown, and pageNum and the list stay unchanged.
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-2xx HTTP status; the message reads "server busy".
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
                merchantListGridView.onRefreshComplete();
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxGoods>> call, Throwable t) {
                // On a network failure nothing changes, so the next pull asks for the same page
                // again.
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
