/*
 * Shows a grid of goods fetched from the server, using the query map passed in through
 * newInstance. onCreateView binds the grid, builds a QuickAdapter over the shared goods list and
 * starts loadGoods. The success callback of loadGoods appends the results and refreshes the
 * adapter. Tapping a cell opens FtxGoodsDetailsActivity with that item's goods id.
 */
package com.solnelix.ftx.fragments;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxGoodsDetailsActivity;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxGoodsDetailsRecommendFragment extends BaseFragment {

    @BindView(R.id.gridView)
    GridView gridView;

    /**
     * The adapter and the click handler both read this one list, so positions in the grid always
     * index into it directly.
     */
    ArrayList<FtxGoods> goods = new ArrayList<>();
    QuickAdapter<FtxGoods> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ftx_fragment_goodsdetails_recommend, container, false);
        unbinder=ButterKnife.bind(this,v);
        initGridView();
        return v;
    }

    /**
     * The map is stored as a Serializable argument under "queryMap", which is the key loadGoods
     * reads it back from. The fragment must be created here rather than with its plain
     * constructor.
     */
    public static FtxGoodsDetailsRecommendFragment newInstance(HashMap queryMap) {
        FtxGoodsDetailsRecommendFragment fragment = new FtxGoodsDetailsRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("queryMap", queryMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initGridView() {
        adapter = new QuickAdapter<FtxGoods>(getActivity(), R.layout.ftx_layout_search_griditem, goods) {
            @Override
            protected void convert(AdapterViewHolder helper, FtxGoods item, int position) {
                // With a cover URL, the image is loaded at 200dp square, using the default image
                // both as placeholder and on error. Without a URL, any pending load into this
                // reused cell is cancelled before the default image is set, so an older request
                // cannot overwrite it.
                if (StringUtils.notNullOrEmpty(item.getCover())) {
                    Picasso.with(FtxGoodsDetailsRecommendFragment.this.getActivity())
                            .load(item.getCover())
                            .placeholder(R.mipmap.img_defualt)
                            .error(R.mipmap.img_defualt)
                            .resize(DensityUtil.dip2px(FtxGoodsDetailsRecommendFragment.this.mContext, 200.0F),
                                    DensityUtil.dip2px(FtxGoodsDetailsRecommendFragment.this.mContext, 200.0F))
                            .into((ImageView) helper.getView(R.id.iv_img));
                } else {
                    ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
                    Picasso.with(FtxGoodsDetailsRecommendFragment.this.getActivity()).cancelRequest(ivImg);
                    ivImg.setImageResource(R.mipmap.img_defualt);
                }

                helper.setText(R.id.tv_name, item.getName());
                // A price_without_fu equal to exactly the string "0" falls back to the plain
                // price, and any other value is shown as it is. For example, "0" with price "59"
                // displays ￥59.
                if ("0".equals(item.getPrice_without_fu())) {
                    helper.setText(R.id.tv_price, "￥" + item.getPrice());
                } else {
                    helper.setText(R.id.tv_price, "￥" + item.getPrice_without_fu());
                }

                TextView oldPrice = (TextView) helper.getView(R.id.tv_oldPrice);
                oldPrice.setText("￥" + item.getOld_price());
                // Strike-through is added to the paint flags already set.
                oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                helper.setText(R.id.tv_sales, "月销：" + item.getSales() + "件");
            }
        };
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes goods directly, which matches the cell because the adapter was
                // built over the same list.
                getActivity().startActivity(new Intent(getActivity(), FtxGoodsDetailsActivity.class)
                        .putExtra("goods_id", goods.get(position).getId()));
            }
        });

        loadGoods();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取商品列表
     */
    private void loadGoods() {
        // getArguments must hold the map stored by newInstance under "queryMap".
        HashMap queryMap = (HashMap) getArguments().getSerializable("queryMap");
        mActivity.mFtx2Api.getGoodsList(queryMap).enqueue(new Callback<ListResponse<FtxGoods>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxGoods>> call, Response<ListResponse<FtxGoods>> response) {
                // Results are used only on HTTP success with an errno equal to the SUCCESS
                // ordinal. Otherwise the grid keeps whatever it already showed.
                if(response.isSuccessful()&&response.body().getErrno()==Ftx2Api.ERRNO.SUCCESS.ordinal()){
                    // New items are appended to the shared list rather than replacing it, and then
                    // the adapter is told to redraw.
                    goods.addAll(response.body().getResult());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ListResponse<FtxGoods>> call, Throwable t) {
                // A network failure is only logged, and no items are added.
                Log.e("onFailure: ",t.toString());
            }
        });
    }
}
