/*
 * Shows the user's favorite goods in a ListView, fetched from the server each time the view is
 * created. In edit mode each row shows a check image, and a bottom bar offers select-all and
 * delete. favorites and selectedFlags are parallel lists indexed by row position. loadFavorites
 * fills both lists together, the row binder and click handlers read and write them by position,
 * and deleteFavorites trims both in step after the server confirms. visibleToUser, recorded from
 * setUserVisibleHint, decides whether a load shows the loading dialog.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxGoodsDetailsActivity;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.adapters.AdapterViewHolder;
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

public class FtxGoodsFavoritesFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.iv_cb)
    ImageView ivCb;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.no_data)
    ImageView no_data;

    /**
     * Row adapter built directly over favorites, so any change to that list appears after
     * notifyDataSetChanged.
     */
    QuickAdapter<FtxFavoriteBean> adapter;
    ArrayList<FtxFavoriteBean> favorites = new ArrayList<>();
    /**
     * One flag per entry in favorites, at the same index; true means the row is checked for
     * deletion. Row binding calls get(position), so both lists must have equal size whenever the
     * adapter draws.
     */
    private List<Boolean> selectedFlags = new ArrayList<>();
    /**
     * Read on every row bind to show or hide the check image, and used by setEditMode to toggle
     * the bottom bar.
     */
    public boolean editMode = false;

    /**
     * Last value passed to setUserVisibleHint; loadFavorites reads it to decide whether to show
     * the loading dialog.
     */
    public boolean visibleToUser = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ftx_fragment_favorates, container, false);
        // Binding must come before initAdapter, which uses listView and no_data; unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        loadFavorites();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }

    /**
     * Builds the row binder over favorites and attaches it to listView, with no_data as the view
     * shown while the list is empty.
     */
    private void initAdapter() {
        adapter = new QuickAdapter<FtxFavoriteBean>(getActivity(),
                R.layout.ftx_layout_favorites_goodsitem, favorites) {

            @Override
            protected void convert(AdapterViewHolder helper, FtxFavoriteBean item, int position) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_price, "￥" + item.getPrice());

                ImageView ivChecked = (ImageView) helper.getView(R.id.iv_cb);
                ImageView ivInvalid = (ImageView) helper.getView(R.id.iv_invalid);

                TextView old_price = (TextView) helper.getView(R.id.tv_oldPrice);
                // Strike-through is added to the paint flags already set. Rows are recycled, so it is
                // reapplied on every bind.
                old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                old_price.setText("￥" + item.getOld_price());

                helper.setText(R.id.tv_sales, "已售:" + item.getSales());

                String url = item.getCover();
                // Null or empty covers are replaced with a non-empty path, since Picasso rejects
                // an empty path string; the placeholder and error images fill the row when no
                // image can be loaded.
                if (url == null || url.length() == 0) {
                    url = "nourl";
                }
                Picasso.with(mContext).load(url)
                        .placeholder(R.mipmap.img_defualt)
                        .error(R.mipmap.img_defualt)
                        .resize(DensityUtil.dip2px(mContext, 100), DensityUtil.dip2px(mContext, 100))
                        .into((ImageView) helper.getView(R.id.iv_img));

                if (editMode) {
                    ivChecked.setVisibility(View.VISIBLE);
                } else {
                    ivChecked.setVisibility(View.GONE);
                }

                // Rows whose getIs_valid() returns 1 show the iv_invalid image; any other value
                // hides it, which also resets recycled rows.
                if (item.getIs_valid() == 1) {
                    ivInvalid.setVisibility(View.VISIBLE);
                } else {
                    ivInvalid.setVisibility(View.GONE);
                }

                // The check state comes from selectedFlags, not from the view, because views are
                // recycled. The listener is replaced on every bind, so it toggles the flag for
                // this row's current position, then redraws the list.
                ivChecked.setSelected(selectedFlags.get(position));
                ivChecked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedFlags.set(position, !selectedFlags.get(position));
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        listView.setEmptyView(no_data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the details screen with the favorite's source id; the favorite's own id is
                // what deleteFavorites sends.
                startActivity(new Intent(getActivity(), FtxGoodsDetailsActivity.class)
                        .putExtra("goods_id", favorites.get(position).getSource_id()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound views so the fragment holds no references to them once its view is gone.
        unbinder.unbind();
    }

    /**
     * Shows or hides the bottom bar and redraws the rows so their check images follow the new
     * mode; selection flags are kept when leaving edit mode.
     */
    public void setEditMode(boolean isEdited) {
        editMode = isEdited;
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
                // Select-all flips its own selected state and copies it into every flag, so a
                // second tap clears all checks whatever the rows showed before.
                ivCb.setSelected(!ivCb.isSelected());
                for (int i = 0; i < selectedFlags.size(); i++) {
                    selectedFlags.set(i, ivCb.isSelected());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_enter:
                // Collects checked favorites in list order and sends their ids as keys ids[0],
                // ids[1] and so on. For example, checks on rows 0 and 2 send ids[0] as the first
                // item's id and ids[1] as the third item's id. No request is made when nothing is
                // checked.
                selectedItems.clear();
                for (int i = 0; i < favorites.size(); i++) {
                    if (selectedFlags.get(i)) {
                        selectedItems.add(favorites.get(i));
                    }
                }
                if (selectedItems.size() > 0) {
                    HashMap<String, String> ids = new HashMap<>();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        ids.put("ids[" + i + "]", selectedItems.get(i).getId());
                    }
                    deleteFavorites(ids);
                }
                break;
        }
    }

    /**
     * Favorites picked by the last delete tap; cleared again once the server reports success.
     */
    List<FtxFavoriteBean> selectedItems = new ArrayList<>();

    private void loadFavorites() {
        // Captured once, so onResponse hides the dialog only if this call showed it.
        final boolean showDialog = visibleToUser;
        if (showDialog)
            mActivity.showLoadingDialog();
        mActivity.mFtx2Api.getFavoriteList(mActivity.getUserToken(), 1)
                .enqueue(new Callback<ListResponse<FtxFavoriteBean>>() {
                    @Override
                    public void onResponse(Call<ListResponse<FtxFavoriteBean>> call,
                            Response<ListResponse<FtxFavoriteBean>> response) {
                        if (response.isSuccessful()) {
                            // errno is compared with the ordinal of ERRNO.SUCCESS, so the enum's
                            // declaration order must match the server's codes.
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                // Both lists are cleared and refilled together, so each loaded
                                // favorite starts unchecked and the indexes stay paired. A null or
                                // empty result leaves both lists empty, which reveals no_data.
                                favorites.clear();
                                selectedFlags.clear();
                                if (response.body().getResult() != null
                                        && response.body().getResult().size() > 0) {
                                    favorites.addAll(response.body().getResult());
                                    for (int i = 0; i < favorites.size(); i++) {
                                        selectedFlags.add(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                //失败
                                Toast.makeText(mContext, response.body().getErrmsg(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (showDialog)
                            mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<ListResponse<FtxFavoriteBean>> call, Throwable t) {
                        mActivity.hideLoadingDialog();
                        Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                        Log.e("onFailure: ", t.toString());
                    }
                });
    }

    private void deleteFavorites(HashMap<String, String> ids) {
        mActivity.showLoadingDialog();
        mActivity.mFtx2Api.getDeleteFavorite(mActivity.getUserToken(), ids)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call,
                            Response<BaseResponse> response) {
                        // The dialog is hidden before the result is checked, so it closes on any
                        // HTTP response.
                        mActivity.hideLoadingDialog();
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                // The deletion is applied locally from the current flags instead
                                // of reloading the list.
                                selectedItems.clear();
                                ListIterator<Boolean> flags = selectedFlags.listIterator();
                                ListIterator<FtxFavoriteBean> sItems = favorites.listIterator();
                                // both iterators advance together so flags and items stay paired
                                while (flags.hasNext()) {
                                    sItems.next();
                                    // ListIterator.remove drops the element returned by the last
                                    // next() call on each list, so a flag and its favorite go
                                    // together. For example, flags [false, true, true] over items
                                    // A, B, C leave [false] and A.
                                    if (flags.next()) {
                                        flags.remove();
                                        sItems.remove();
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                //失败
                                Toast.makeText(mContext, response.body().getErrmsg(),
                                        Toast.LENGTH_SHORT).show();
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
