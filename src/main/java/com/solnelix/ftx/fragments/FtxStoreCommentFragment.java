/*
 * Shows the store's goods comment summaries in a pull-to-refresh list, loaded page by page from
 * the Ftx2Api store comment endpoint. onCreateView binds the views, builds the adapter and
 * listeners in setupViews, then requests page 1. Pulling down resets page to 1 and reloads, and
 * pulling up fetches the next page. The comments list is shared by the adapter, the reply handler
 * and the click handler, and page holds the next page to request. Tapping a row opens
 * FtxCommentManagementActivity with that row's goods id.
 */
package com.solnelix.ftx.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxCommentManagementActivity;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.models.FtxSoreCommentBean;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.TimeUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FtxStoreCommentFragment extends BaseFragment {

    @BindView(R.id.listView)
    PullToRefreshListView listView;
    /**
     * The adapter reads this list directly; the reply handler clears it or appends to it and then
     * notifies the adapter.
     */
    ArrayList<FtxSoreCommentBean> comments = new ArrayList<>();
    QuickAdapter<FtxSoreCommentBean> adapter;
    /**
     * Next page to request. It starts at 1, grows by one after each successful reply, and
     * pull-down resets it to 1.
     */
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ftx_fragment_store_goods, container, false);
        // Binding must come before setupViews, which uses listView; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        loadComments();
        return view;
    }


    private void setupViews() {
        adapter = new QuickAdapter<FtxSoreCommentBean>(getActivity(), R.layout.ftx_layout_store_comment_listitem, comments) {
            @Override
            protected void convert(AdapterViewHolder helper, FtxSoreCommentBean item, final int position) {
                // last_time must hold an integer string, because Integer.parseInt throws on
                // anything else; the price gets a yuan sign in front.
                helper.setText(R.id.tv_name, item.getGoods_name()).setText(R.id.tv_count, item.getComment_count()).setText(R.id.tv_price, "￥" + item.getGoods_price())
                        .setText(R.id.tv_time, TimeUtils.getTime(Integer.parseInt(item.getLast_time())));
            }

        };
        listView.setAdapter(adapter);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page), which reach the two
        // callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadComments();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadComments();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is one ahead of the comments index because the
                // pull-to-refresh list counts its header row, so position-1 is used: tapping the
                // first item at position 1 reads comments[0].
                startActivity(new Intent(mActivity,FtxCommentManagementActivity.class).putExtra("goodsId",comments.get(position-1).getGoods_id()));
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //获取评价列表
    private void loadComments() {
        mActivity.showLoadingDialog();
        mActivity.mFtx2Api.getStoreComment(mActivity.getUserToken(), page).enqueue(new BaseCallback<ListResponse<FtxSoreCommentBean>>(mActivity) {
            @Override
            public void onResponse(Call<ListResponse<FtxSoreCommentBean>> call, Response<ListResponse<FtxSoreCommentBean>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Only a page-1 reply replaces the list; later pages append. Example:
                        // after the first load page is 2, and a pull-up requests page 2, appends
                        // its rows and leaves page at 3.
                        if (page == 1) {
                            comments.clear();
                        }

                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            comments.addAll(response.body().getResult());
                        }
                        adapter.notifyDataSetChanged();
                        // page advances even when the result is empty, so repeated pull-ups keep
                        // asking for higher pages; an error errno or a failed HTTP status leaves
                        // it unchanged.
                        page++;
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                mActivity.hideLoadingDialog();
                // The view may have been destroyed and unbound before the reply arrives, and
                // unbinding sets listView to null.
                if (listView != null) {
                    listView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<ListResponse<FtxSoreCommentBean>> call, Throwable t) {
                // The loading dialog and the refresh indicator end without touching comments or
                // page, so the next pull asks for the same page again.
                mActivity.hideLoadingDialog();
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

}
