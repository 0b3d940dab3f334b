/*
 * Shows one filtered page-by-page list of messages for the signed-in user, chosen by read type and
 * message type from the fragment arguments. initData reads those types and starts a refresh, which
 * resets to page 1. loadMessages requests that page and passes the result to fillData, which
 * replaces or appends rows, advances the page counter and ends paging when a page comes back
 * short. Errors and failures go to showError, and a RefreshEvent posted on the event bus reloads
 * the list from the first page.
 */
package com.solnelix.ftx.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.garnobex.lib.adapter.BaseListAdapter;
import com.garnobex.lib.adapter.BaseViewHolder;
import com.garnobex.lib.alpha.router.Router;
import com.solnelix.ftx.R;
import com.solnelix.ftx.events.RefreshEvent;
import com.solnelix.ftx.feature.message.MessageDetailActivity;
import com.solnelix.ftx.models.Message;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.BaseRecyclerFragment2;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.TimeUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class MessageFragment extends BaseRecyclerFragment2 implements BaseListAdapter.OnLoadMoreListener {
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Next page to request, starting at 1; it only advances after a non-empty page arrives.
     */
    private int page = 1;
    private BaseListAdapter adapter;
    int readType;
    int messageType;

    public static MessageFragment newInstance(int readType,int messageType) {
        Bundle args = new Bundle();
        args.putInt("readType", readType);
        args.putInt("messageType", messageType);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showLoading();
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(pool);
        // Keeps up to six recycled holders for view type 0, the type used by the single row
        // layout.
        pool.setMaxRecycledViews(0, 6);
        // The types must be read before onRefresh, since loadMessages sends them with every
        // request.
        readType = getArguments().getInt("readType");
        messageType = getArguments().getInt("messageType");
        onRefresh();
    }

    @Override
    public void initAdapter() {
        adapter = new BaseListAdapter<Message, BaseViewHolder>(R.layout.view_message_list_recycler_item) {
            @Override
            protected void convert(BaseViewHolder helper, Message item, int position) {
                    helper.setText(R.id.message_title, item.getTitle());
                    helper.setText(R.id.message_content, item.getSummary());
                    helper.setText(R.id.message_time, TimeUtils.getTime(item.getTime()));
            }
        };
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Tapping a row opens the detail screen with this list's read type and the tapped message.
        adapter.setOnItemClickListener((BaseListAdapter.OnItemClickListener) (quickAdapter, view, position1) -> {
            Message item = (Message) quickAdapter.getItem(position1);
            Router.newIntent(context)
                    .putInt("readType", readType)
                    .putSerializable("Message", item)
                    .to(MessageDetailActivity.class)
                    .launch();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean enableSwipeRefresh() {
        return true;
    }

    @Override
    public void onLoadMore() {
        loadMessages();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes fillData replace the list instead of appending to it.
        page = 1;
        loadMessages();
    }

    @Override
    public void showError(String message) {
        stopSwipeRefresh();
        // Any pending load-more spinner is closed first; the full error view appears only when
        // there are no rows, so a failed later page keeps the rows already shown.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        if (adapter.getItemCount() == 0) {
            super.showError(message);
        }
    }

    public void fillData(ArrayList data) {
        Log.d("lchfix", "fillData");
        stopSwipeRefresh();
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        // Example with 20 per page: a refresh returning 20 rows sets the list and moves page to 2;
        // a load-more returning 5 appends them, ends paging and moves page to 3.
        if (data.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        }
        Log.d("lchfix", "page=" + page);
        if (page == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // An empty page leaves page unchanged, so a later load asks for the same page again.
        if (data.size() > 0)
            page++;

        // The empty view is shown only when the whole list has no rows, not merely the last page.
        if (adapter.getItemCount() > 0) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event){
        Log.d("lchfix","MessageFragment  OnRefreshEvent");
        onRefresh();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
    private void loadMessages() {
        // Requests the current page with PAGE_SIZE rows for the stored read and message types.
        mFtx2Api.getMessageList(mApp.getUserToken(), readType, messageType, page, PAGE_SIZE)
                .enqueue(new BaseCallback<ListResponse<Message>>(context) {
                    @Override
                    public void onResponse(Call<ListResponse<Message>> call, Response<ListResponse<Message>> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            // Success is an errno equal to the SUCCESS position in Ftx2Api.ERRNO;
                            // any other value shows the server's message both as a toast and
                            // through showError.
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                fillData(response.body().getResult());
                            } else {
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                showError(response.body().getErrmsg());
                            }
                        } else {
                            Toast.makeText(mContext,"服务器忙",Toast.LENGTH_SHORT).show();
                            showError("服务器忙");
                        }
                    }

                    @Override
                    public void onFailure(Call<ListResponse<Message>> call, Throwable t) {
                        Log.e(Tag, "============" + t.getMessage());
                        Toast.makeText(mContext, "连接超时", Toast.LENGTH_SHORT).show();
                        showError(t.getMessage());
                    }
                });
    }
}
