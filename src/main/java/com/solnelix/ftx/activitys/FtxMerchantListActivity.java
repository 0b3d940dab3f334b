/*
 * Shows a paged pull-to-refresh list of shops and opens FtxMerchantDetailActivity with the tapped
 * shop's "shop_id". loadShopList requests the current page. On success it clears the shared shops
 * list when page is 1, appends the results and advances page. Pulling down resets page to 1, and
 * pulling up continues from the stored page. The adapter wraps the same shops list, so rows change
 * once notifyDataSetChanged runs.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.FtxMerchantListAdapter;
import com.solnelix.ftx.models.FtxShopIntro;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxMerchantListActivity extends BaseActivity {

    /**
     * The 1-based page for the next request; it advances only when a response succeeds.
     */
    private int page = 1;
    @BindView(R.id.merchant_list_view)
    PullToRefreshListView merchantListView;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;

    private ArrayList<FtxShopIntro> shops;
    FtxMerchantListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_merchant_list);
        ButterKnife.bind(this);

        titlebarTvTitle.setText("商家列表");
        // Retrofit delivers callbacks on the main thread, so the response cannot arrive before
        // onCreate has created shops and adapter below.
        loadShopList();
        // BOTH turns on pull down, which reloads from page 1, and pull up, which loads the next
        // page.
        merchantListView.setMode(PullToRefreshBase.Mode.BOTH);
        merchantListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the next successful response clear the old rows before
                // adding the new ones.
                page = 1;
                loadShopList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadShopList();
            }
        });

        shops = new ArrayList<>();
        adapter = new FtxMerchantListAdapter(mContext, shops);
        merchantListView.setAdapter(adapter);
        merchantListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, FtxMerchantDetailActivity.class);
                // Reads the item through parent, so any header rows counted in position are
                // allowed for.
                intent.putExtra("shop_id",((FtxShopIntro)(parent.getItemAtPosition(position))).getId());
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.titlebar_iv_back)
    public void onClick() {
        finish();
    }

    private void loadShopList(){
        Map<String,String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        String location = "";
        showLoadingDialog();
        mFtx2Api.getShopList(page,location).enqueue(new Callback<ListResponse<FtxShopIntro>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxShopIntro>> call, Response<ListResponse<FtxShopIntro>> response) {
                if(response.isSuccessful()){
                    // The server code is compared with the enum's ordinal, so the order of ERRNO
                    // constants must match the server's numbering.
                    if(response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()){
                        // Page 1 means a fresh load, so the earlier rows are discarded first.
                        if(page == 1)
                            shops.clear();
                        if(response.body().getResult() != null && response.body().getResult().size() > 0)
                            shops.addAll(response.body().getResult());
                        // Advances even when the page came back empty. For example, after page 1
                        // succeeds page is 2 and the next pull up requests 2.
                        page += 1;
                        adapter.notifyDataSetChanged();
                        merchantListView.onRefreshComplete();
                    }else {
                        // On a server-reported error page stays the same, so the next pull up
                        // retries that page.
                        Toast.makeText(mContext,response.body().getErrmsg(),Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mContext,"服务器忙",Toast.LENGTH_SHORT).show();
                }
                // Runs on every response path, ending the refresh animation and closing the dialog
                // opened before the request.
                merchantListView.onRefreshComplete();
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxShopIntro>> call, Throwable t) {
                // A network failure is only logged; the user sees no message and page is
                // unchanged.
                Log.e(Tag,""+t.getMessage());
                merchantListView.onRefreshComplete();
                hideLoadingDialog();
            }
        });
    }
}
