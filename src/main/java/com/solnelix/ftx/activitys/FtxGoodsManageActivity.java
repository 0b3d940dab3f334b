/*
 * Shows the signed-in user's goods in a pull-to-refresh list, filtered by one of four status tabs
 * and fetched 20 items per page. Tab clicks and pull gestures only change the shared status and
 * pageNo fields and then call loadGoods. The reply callback appends to goodsList, advances pageNo
 * and switches the list's pull mode. Replies whose status or page no longer match those fields are
 * dropped, so a slow reply for an old tab cannot overwrite the current one.
 */
package com.solnelix.ftx.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.FtxGoodsManageAdapter;
import com.solnelix.ftx.models.FtxGoodsManageInfo;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FtxGoodsManageActivity extends BaseActivity {
    @BindView(R.id.rg_saling)
    RadioButton rgQuanbu;
    @BindView(R.id.rg_examine)
    RadioButton rgDaifukuan;
    @BindView(R.id.rg_fail)
    RadioButton rgDaifahuo;
    @BindView(R.id.rg_sold_out)
    RadioButton rgDaishouhuo;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.goods_listview)
    PullToRefreshListView goodsListview;
    @BindView(R.id.result_null)
    LinearLayout resultNull;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference and only needs notifyDataSetChanged.
     */
    private ArrayList<FtxGoodsManageInfo> goodsList;
    FtxGoodsManageAdapter adapter;
    /**
     * Next page to request, starting at 1; incremented only after a successful reply and reset to
     * 1 by a tab click or a pull down.
     */
    private int pageNo=1;
    private int status=1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_goods_magage);
        ButterKnife.bind(this);
        titlebarTvTitle.setText("商品管理");
        getIntent();
        loadGoods();

        goodsList = new ArrayList<>();
        adapter = new FtxGoodsManageAdapter(this, goodsList);
        goodsListview.setAdapter(adapter);
        goodsListview.setEmptyView(resultNull);
        // BOTH lets the user pull down to reload page 1 and pull up for the next page; loadGoods
        // narrows this once a short page shows the end was reached.
        goodsListview.setMode(PullToRefreshBase.Mode.BOTH);
        goodsListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                loadGoods();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadGoods();
            }
        });
    }

        /**
         * Each status tab sets its status code and restarts at page 1 before reloading, so the
         * first reply clears the old tab's items. E.g. tapping rg_fail sets status 3 and pageNo 1,
         * then requests page 1 of status 3.
         */
        @OnClick({R.id.titlebar_iv_back,R.id.rg_saling,R.id.rg_examine,R.id.rg_fail,R.id.rg_sold_out})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rg_saling:
                    status = 1;
                    pageNo=1;
                    loadGoods();
                    break;
                case R.id.rg_examine:
                    status=2;
                    pageNo=1;
                    loadGoods();
                    break;
                case R.id.rg_fail:
                    status=3;
                    pageNo=1;
                    loadGoods();
                    break;
                case R.id.rg_sold_out:
                    status=4;
                    pageNo=1;
                    loadGoods();
                    break;
                case R.id.titlebar_iv_back:
                    finish();
                    break;

            }
        }

    public void loadGoods() {
        showLoadingDialog();
        // Snapshot the request's filter and page so the reply can be matched against the fields as
        // they are when it arrives.
        final int reqStatus = status;
        final int reqPage = pageNo;
        mFtx2Api.getGoodsManageList(getUserToken(),status,pageNo,20).enqueue(new BaseCallback<ListResponse<FtxGoodsManageInfo>>(this) {
            @Override
            public void onResponse(Call<ListResponse<FtxGoodsManageInfo>> call, Response<ListResponse<FtxGoodsManageInfo>> response) {
                super.onResponse(call, response);
                // Drop a reply made stale by a later tab click or page change; e.g. a page-1
                // request for status 1 that returns after rg_examine set status 2 is ignored,
                // leaving the list and pageNo untouched.
                if(reqStatus!=status || reqPage!=pageNo){
                    return;
                }
                if(response.isSuccessful()){
                    if(response.body().getErrno()==Ftx2Api.ERRNO.SUCCESS.ordinal()){
                        // A first page replaces the list and re-enables pull-up, undoing any
                        // end-of-data mode set by an earlier load.
                        if(pageNo==1){
                            goodsList.clear();
                            goodsListview.onRefreshComplete();
                            goodsListview.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        if (response.body().getResult()!=null && response.body().getResult().size()>0){
                            goodsList.addAll(response.body().getResult());
                            // Fewer than 20 items means this was the last page, so only pull-down
                            // stays enabled; e.g. 13 items on page 3 stop further pull-up until a
                            // reload.
                            if(response.body().getResult().size()<20){
                                goodsListview.onRefreshComplete();
                                goodsListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Advances even when the result is empty or null, as long as the error
                        // number is success.
                        pageNo++;
                    }else{
                        Toast.makeText(FtxGoodsManageActivity.this.mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs on every HTTP reply for the current request, including non-2xx and error
                // codes, so the dialog and the refresh spinner never stay up.
                FtxGoodsManageActivity.this.hideLoadingDialog();
                goodsListview.onRefreshComplete();

            }

            @Override
            public void onFailure(Call<ListResponse<FtxGoodsManageInfo>> call, Throwable t) {
                FtxGoodsManageActivity.this.hideLoadingDialog();
                goodsListview.onRefreshComplete();
                Toast.makeText(FtxGoodsManageActivity.this.mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString() );
            }
        });
    }
}
