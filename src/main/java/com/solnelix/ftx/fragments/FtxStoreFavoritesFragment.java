/*
 * Shows the user's favourite stores in a list, with an edit mode for deleting several at once.
 * favorites and checkedStates are parallel lists holding one Boolean per store at the same index.
 * loadFavorites rebuilds both from getFavoriteList, and a successful delete removes the checked
 * entries from both in step. setEditMode reveals the per-row check boxes and the bottom bar that
 * holds select-all (iv_cb) and confirm (tv_enter). Confirming sends the checked stores' ids to
 * getDeleteFavorite, and tapping a row opens FtxMerchantDetailActivity for that store.
 */
package com.solnelix.ftx.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxMerchantDetailActivity;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.models.FtxFavoriteBean;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxStoreFavoritesFragment extends BaseFragment {

    @BindView(R.id.no_data)
    ImageView no_data;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.iv_cb)
    ImageView ivCb;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    ArrayList<FtxFavoriteBean> favorites = new ArrayList<>();
    /**
     * Check state per row, aligned by index with favorites. convert and the confirm handler read
     * it by the same index, so the two lists must keep the same size.
     */
    private List<Boolean> checkedStates = new ArrayList<>();
    QuickAdapter<FtxFavoriteBean> adapter;
    /**
     * convert reads this on every redraw; change it through setEditMode so the bottom bar and the
     * rows update with it.
     */
    public boolean editMode = false;//是否是编辑模式
    /**
     * Set from setUserVisibleHint. The loading dialog is shown only while this is true, and that
     * request's reply hides it.
     */
    public boolean userVisible = false;//当前Fragment是否可见，不可见的时候不显示加载动画

    /**
     * Holds the stores picked at the last confirm; each confirm rebuilds it and a successful
     * delete empties it.
     */
    List<FtxFavoriteBean> selectedItems = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ftx_fragment_favorates, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        loadFavorites();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }

    private void setupViews() {
        adapter = new QuickAdapter<FtxFavoriteBean>(getActivity(), R.layout.ftx_layout_favorites_storeitem, favorites) {
            @Override
            protected void convert(AdapterViewHolder helper, FtxFavoriteBean item, final int position) {
                helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_desc, item.getIntro());
                helper.setText(R.id.tv_total, "商品总数:" + item.getCount() + "件").setText(R.id.tv_sales, "已售:" + item.getSales() + "件");
                final ImageView checkBox = helper.getView(R.id.iv_cb);
                ImageView invalidView = helper.getView(R.id.iv_invalid);
                String imgSrc = item.getCover();
                // Picasso rejects an empty path, so an empty cover is replaced with a non-empty
                // string; the default image serves as both placeholder and error image, and images
                // are resized to 100 dp square in pixels.
                if (imgSrc.length() == 0){
                    imgSrc = "nourl";
                }
                Picasso.with(mContext).load(imgSrc).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt)
                        .resize(DensityUtil.dip2px(mContext, 100), DensityUtil.dip2px(mContext, 100)).into((ImageView) helper.getView(R.id.iv_img));
                if (editMode) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
                if (item.getIs_valid() == 1){
                    //is_valid 为 1 时显示失效图标
                    invalidView.setVisibility(View.VISIBLE);
                }else {
                    invalidView.setVisibility(View.GONE);
                }

                // Rows are recycled, so the selected state and the click listener are set again
                // from checkedStates[position] on each bind; a tap flips that entry and redraws
                // the list.
                checkBox.setSelected(checkedStates.get(position));
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkedStates.set(position, !checkedStates.get(position));
                        adapter.notifyDataSetChanged();
                    }
                });
            }

        };
        listView.setAdapter(adapter);
        // no_data is shown in place of the list whenever the adapter is empty.
        listView.setEmptyView(no_data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes favorites directly, and the store's source_id is passed as
                // shop_id.
                startActivity(new Intent(getActivity(), FtxMerchantDetailActivity.class)
                        .putExtra("shop_id",favorites.get(position).getSource_id()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Must be called only after onCreateView, because it uses layoutBottom and adapter. Switching
     * mode shows or hides the bar and redraws the rows so the check boxes appear or disappear; the
     * check states stay as they were.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_cb, R.id.tv_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cb:
                //全选
                ivCb.setSelected(!ivCb.isSelected());
                // Every row takes the box's new state. Example: with three rows and the box off,
                // one tap turns it on and sets all three to true; a second tap clears all three.
                for (int i = 0; i < checkedStates.size(); i++) {
                    checkedStates.set(i, ivCb.isSelected());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_enter:
                //清除选择的 收藏
                selectedItems.clear();
                // Collects the checked stores in list order; no request is sent when none is
                // checked.
                for (int i = 0; i < favorites.size(); i++) {
                    if (checkedStates.get(i)) {
                        selectedItems.add(favorites.get(i));
                    }
                }
                if (selectedItems.size() > 0) {
                    HashMap<String, String> params = new HashMap<>();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        // Ids are sent as indexed form keys: checked stores with ids 7 and 9 give
                        // ids[0]=7 and ids[1]=9.
                        params.put("ids[" + i + "]", selectedItems.get(i).getId());
                    }
                    deleteFavorites(params);
                }
                break;
        }
    }

    //获取收藏夹列表
    private void loadFavorites() {
        // Copying the flag keeps show and hide paired. If visibility changes before the reply
        // arrives, the reply still hides only a dialog that this call opened.
        final boolean showDialog = userVisible;
        if (showDialog) {
            mActivity.showLoadingDialog();
        }
        mActivity.mFtx2Api.getFavoriteList(mActivity.getUserToken(),2).enqueue(new Callback<ListResponse<FtxFavoriteBean>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxFavoriteBean>> call, Response<ListResponse<FtxFavoriteBean>> response) {
                // A null result is treated like a failed request, and an empty result leaves both
                // lists empty.
                if (response.isSuccessful() && response.body().getResult() != null && response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                    // Both lists are cleared and refilled together, with every state starting
                    // unchecked, which restores their equal size.
                    favorites.clear();
                    checkedStates.clear();
                    if (response.body().getResult().size() > 0) {
                        favorites.addAll(response.body().getResult());
                        for (int i = 0; i < favorites.size(); i++) {
                            checkedStates.add(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                if (showDialog) {
                    mActivity.hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<ListResponse<FtxFavoriteBean>> call, Throwable t) {
                // A failure leaves favorites and checkedStates untouched.
                if (showDialog) {
                    mActivity.hideLoadingDialog();
                }
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    //删除收藏夹
    private void deleteFavorites(HashMap<String, String> params) {
        mActivity.showLoadingDialog();
        mActivity.mFtx2Api.getDeleteFavorite(mActivity.getUserToken(),params).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                mActivity.hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        selectedItems.clear();
                        // The two iterators advance in step, so each removal drops a store and its
                        // state at the same index. Example: states [true,false,true] over stores
                        // A,B,C leave only B, with false. The states used here are the ones at
                        // reply time, not selectedItems.
                        ListIterator<Boolean> checkedListIterator = checkedStates.listIterator();
                        ListIterator<FtxFavoriteBean> favoritesIterator = favorites.listIterator();
                        while (checkedListIterator.hasNext()){
                            Boolean itemChecked = checkedListIterator.next();
                            favoritesIterator.next();
                            if (itemChecked){
                                checkedListIterator.remove();
                                favoritesIterator.remove();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // With an error errno nothing is removed, and the check states stay as
                        // they were.
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                mActivity.hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

}
