/*
 * Shows the store's goods in a pull-to-refresh list, fetched page by page from
 * mFtx2Api.getStoreGoodsList with the user's token. onCreateView binds the list, setupList builds
 * an adapter over goodsList and wires the pull gestures, and loadGoods requests the page held in
 * page. goodsList is shared by reference with the adapter, so each response edits it in place and
 * then calls notifyDataSetChanged. setupList has to run before the first loadGoods, because the
 * response callback uses adapter.
 */
package com.solnelix.ftx.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.models.FtxGoodsDetail;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.TextUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxStoreGoodsFragment extends BaseFragment {

    /**
     * Bound in onCreateView and set back to null by unbind in onDestroyView, which is why the
     * response callbacks null-check it.
     */
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    QuickAdapter<FtxGoodsDetail> adapter;
    ArrayList<FtxGoodsDetail> goodsList = new ArrayList<>();
    /**
     * Next page to request. Example: the first load asks for page 1 and a successful reply sets
     * page to 2; a pull-up then asks for page 2; a pull-down resets page to 1, so that reply
     * clears goodsList before adding.
     */
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.ftx_fragment_store_goods, container, false);
        unbinder = ButterKnife.bind(this,mView);
        setupList();
        loadGoods();
        return mView;
    }

    private void setupList() {
        adapter = new QuickAdapter<FtxGoodsDetail>(getActivity(), R.layout.ftx_layout_goodsmanagement_listitem,goodsList){
            @Override
            protected void convert(AdapterViewHolder helper, FtxGoodsDetail item, int position) {
                // convert runs for each row on screen, possibly a recycled one, so every view in
                // the row is set on each call.
                TextView tv_sales = (TextView) helper.getView(R.id.tv_sales);
                TextView tv_stock = (TextView) helper.getView(R.id.tv_stock);
                tv_stock.setText("库存：");
                // Counts are turned into strings and styled through TextUtils.setTextStyle,
                // between a plain label and a unit suffix.
                tv_stock.append(TextUtils.setTextStyle(item.getStocks()+""));
                tv_stock.append("件");
                tv_sales.setText("销量：");
                tv_sales.append(TextUtils.setTextStyle(item.getSales()+""));
                tv_sales.append("件");
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_price,"￥"+item.getPrice());
                if (StringUtils.notNullOrEmpty(item.getCover())) {
                    Picasso.with(getActivity())
                            .load(item.getCover())
                            .placeholder(R.mipmap.img_defualt)
                            .error(R.mipmap.img_defualt)
                            .resize(DensityUtil.dip2px(FtxStoreGoodsFragment.this.mContext,80),DensityUtil.dip2px(FtxStoreGoodsFragment.this.mContext,80))
                            .into((ImageView) helper.getView(R.id.iv_img));
                } else {
                    ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
                    // A recycled row may still have a pending Picasso load for an earlier item;
                    // cancelling it stops that load from replacing the default image.
                    Picasso.with(getActivity()).cancelRequest(ivImg);
                    ivImg.setImageResource(R.mipmap.img_defualt);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadGoods();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadGoods();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadGoods() {
        mActivity.showLoadingDialog();
        mActivity.mFtx2Api.getStoreGoodsList(mActivity.getUserToken(),page).enqueue(new Callback<ListResponse<FtxGoodsDetail>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxGoodsDetail>> call, Response<ListResponse<FtxGoodsDetail>> response) {
                if (response.isSuccessful()){
                    // The server's errno is compared with the position of SUCCESS in the ERRNO
                    // enum, so reordering that enum changes which code counts as success.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()){
                        if (page==1){
                            goodsList.clear();
                        }
                        if (response.body().getResult()!=null&&response.body().getResult().size()>0){
                            goodsList.addAll(response.body().getResult());
                        }
                        adapter.notifyDataSetChanged();
                        // page advances only after a success errno; on an error reply or a failed
                        // call it stays put, so the next pull asks for the same page again.
                        page++;
                    }else{
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached whether or not the reply was successful, so the dialog and the refresh
                // indicator are cleared on every response path.
                mActivity.hideLoadingDialog();
                if (listView != null) listView.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxGoodsDetail>> call, Throwable t) {
                mActivity.hideLoadingDialog();
                if (listView != null) listView.onRefreshComplete();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });

    }
}
