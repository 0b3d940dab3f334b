/*
 * Shows the current store's profile: name, business scope, address, contact and logo. onCreateView
 * binds the five views and starts one getStoreInfo request with the user token. On a successful
 * errno the result goes to showStore, which fills the views; an error reply or a network failure
 * shows a toast instead. The loading dialog opens before the request, and each callback hides it
 * first.
 */
package com.solnelix.ftx.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxStoreDetailsFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ftx_fragment_storedetails, container, false);
        unbinder = ButterKnife.bind(this, view);
        loadStoreInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //获取商家信息
    private void loadStoreInfo() {
        mActivity.showLoadingDialog();
        mActivity.mFtx2Api.getStoreInfo(mActivity.getUserToken()).enqueue(new Callback<DictResponse<FtxStoreBean>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxStoreBean>> call, Response<DictResponse<FtxStoreBean>> response) {
                mActivity.hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // tvName shows whether the views are still bound. After onDestroyView the
                        // unbind nulls it, and the reply is dropped instead of being written to
                        // released views.
                        if (tvName != null) showStore(response.body().getResult());
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<DictResponse<FtxStoreBean>> call, Throwable t) {
                mActivity.hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    //加载店铺信息
    private void showStore(FtxStoreBean store) {
        // append keeps any text the view already holds and adds the value after it, styled in
        // colorListTitle. Calling showStore twice would repeat every value.
        tvName.append(TextUtils.setTextStyle(store.getShop_name(), getResources().getColor(R.color.colorListTitle), 1f));
        tvSale.append(TextUtils.setTextStyle(store.getBusiness(), getResources().getColor(R.color.colorListTitle), 1f));
        tvAddr.append(TextUtils.setTextStyle(store.getAddress(), getResources().getColor(R.color.colorListTitle), 1f));
        tvTel.append(TextUtils.setTextStyle(store.getContact(), getResources().getColor(R.color.colorListTitle), 1f));
        //店铺图片
        if (StringUtils.notNullOrEmpty(store.getLogo())){
            Picasso.with(mContext).load(store.getLogo()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).into(ivImg);
        }
    }

}
