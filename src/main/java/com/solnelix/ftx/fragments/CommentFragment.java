/*
 * Lists a product's comments for one rating type in a recycler view with swipe-to-refresh and
 * load-more paging, 12 per page. newInstance stores the type, and initData reads it and starts the
 * first load through onRefresh. onRefresh and onLoadMore both call loadComments, whose callback
 * passes results to fillData or, on error, calls endLoading. The page counter is shared by these
 * paths: onRefresh resets it to 1 and fillData advances it. The hosting context must be a
 * FtxGoodsCommentActivity, which supplies the goods id and receives the tab titles.
 */
package com.solnelix.ftx.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import com.garnobex.lib.adapter.BaseViewHolder;
import com.garnobex.lib.adapter.LoadMoreAdapter;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxGoodsCommentActivity;
import com.solnelix.ftx.adapters.FtxGoodsReplyAdapter;
import com.solnelix.ftx.models.FtxCartGoodsAttr;
import com.solnelix.ftx.models.FtxGoodsComment;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.BaseRecyclerFragment2;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.ExtraListResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.widgets.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

public class CommentFragment extends BaseRecyclerFragment2 implements LoadMoreAdapter.OnLoadMoreListener {

    private int page = 1;
    private static final int PAGE_SIZE = 12;
    private LoadMoreAdapter adapter;

    int type;

    private Set<String> seenIds = new HashSet<>();


    /**
     * The type travels in the arguments bundle so that initData can read it back with
     * getArguments().
     */
    public static CommentFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        type = getArguments().getInt("type");
        showLoading();
        onRefresh();
    }


    @Override
    public void initAdapter() {

        adapter = new LoadMoreAdapter<FtxGoodsComment, BaseViewHolder>(R.layout.ftx_adapter_goods_comment) {
            @Override
            protected void bindItem(BaseViewHolder holder, FtxGoodsComment data, int position) {
                holder.setText(R.id.mark_item_name, data.getUser_name());
                CircleImageView portrait = (CircleImageView) holder.getView(R.id.mark_item_portrait);
                MyListView reply = (MyListView) holder.getView(R.id.shangping_list);
                // An avatar with a non-empty URL is loaded by Picasso and scaled to 40dp square,
                // with the default image shown while loading or on error; otherwise the default
                // image is set directly.
                if (StringUtils.notNullOrEmpty(data.getUser_avatar())) {
                    Picasso.with(context).load(data.getUser_avatar())
                            .placeholder(R.mipmap.img_defualt)
                            .error(R.mipmap.img_defualt)
                            .resize(DensityUtil.dip2px(context, 40.0F),
                                    DensityUtil.dip2px(context, 40.0F))
                            .into(portrait);
                } else {
                    portrait.setImageResource(R.mipmap.img_defualt);
                }

                holder.setText(R.id.mark_item_content, data.getContent());
                // getTime() is in seconds and is multiplied by 1000 for Date. For example,
                // 1500000000 becomes 1500000000000 ms, formatted as year-month-day hour:minute in
                // the default time zone.
                holder.setText(R.id.mark_item_time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(String.format("%d", data.getTime())) * 1000L)));
                String attrStr = "";
                // Each attribute adds four spaces and key:value, so color=red and size=L give "
                // color:red    size:L"; no attributes give an empty string.
                for (FtxCartGoodsAttr attr : data.getAttr()) {
                    attrStr = attrStr + "    " + attr.getKey() + ":" + attr.getValue();
                }
                holder.setText(R.id.mark_item_attr, attrStr);

                // A new reply adapter is made on every bind, so a recycled row shows only this
                // comment's replies.
                FtxGoodsReplyAdapter replyAdapter = new FtxGoodsReplyAdapter(context, data.getReply());
                reply.setAdapter(replyAdapter);
            }
        };
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onLoadMore() {
        loadComments();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments();
    }

    /**
     * Called only with a successful result. Page 1 replaces the adapter data and later pages are
     * appended. A list shorter than 12 marks the end of paging, and page advances only when the
     * list is non-empty. Example: loads of 12 and then 5 items leave page at 3 and stop further
     * load-more; an empty first page keeps page at 1 and shows the empty view.
     */
    public void fillData(ArrayList list) {
        Log.d("lchfix", "fillData");
        stopSwipeRefresh();
        if (adapter.isLoadingMore()) {
            adapter.finishLoadMore();
        }
        if (list.size() < PAGE_SIZE) {
            adapter.setLoadMoreEnd();
        }
        Log.d("lchfix", "page=" + page);
        if (page == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        if (list.size() > 0) page++;
        if (adapter.getItemCount() > 0) showContent();
        else showEmpty();
    }

    @Override
    protected boolean enableSwipeRefresh() {
        return true;
    }


    /**
     * Error path: stops both loading indicators and shows the error view only when no items are
     * listed yet, so earlier pages stay visible.
     */
    private void endLoading() {
        stopSwipeRefresh();
        if (adapter.isLoadingMore()) {
            adapter.finishLoadMore();
        }
        if (adapter.getItemCount() > 0) showContent();
        else showError(null);
    }

    private void loadComments() {
        mFtx2Api.getGoodsComment(((FtxGoodsCommentActivity) context).goodsId, type, page, PAGE_SIZE).enqueue(new BaseCallback<ExtraListResponse<FtxGoodsComment>>(context) {
            @Override
            public void onResponse(Call<ExtraListResponse<FtxGoodsComment>> call, Response<ExtraListResponse<FtxGoodsComment>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // On success the three tabs are labelled with the level 3, 2 and 1 counts, in
                    // that order, before the list is filled.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        ((FtxGoodsCommentActivity) context).setTabTitle(0, "好评(" + response.body().getLevel_3_count() + ")");
                        ((FtxGoodsCommentActivity) context).setTabTitle(1, "中评(" + response.body().getLevel_2_count() + ")");
                        ((FtxGoodsCommentActivity) context).setTabTitle(2, "差评(" + response.body().getLevel_1_count() + ")");
                        fillData(response.body().getResult());
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                        endLoading();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                    endLoading();
                }
            }

            @Override
            public void onFailure(Call<ExtraListResponse<FtxGoodsComment>> call, Throwable t) {
                Log.e(Tag, "============" + t.getMessage());
                Toast.makeText(mContext, "连接超时", Toast.LENGTH_SHORT).show();
                endLoading();
            }
        });
    }


}
